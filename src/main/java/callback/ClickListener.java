package callback;

import android.view.View;

/**
 * Click listener of a data-bound view: reports its source id to the binding that owns it.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Only the source id is passed and the clicked view is dropped. One handler tells its
        // listeners apart by id.
        handler.handleCallback(sourceId);
    }

    public interface ClickHandler {
        void handleCallback(int sourceId);
    }
}
