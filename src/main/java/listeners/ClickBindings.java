package listeners;

import android.view.View;

/**
 * Binding adapter for click listeners set by the data-bound layouts.
 */
public final class ClickBindings {
    /**
     * A null listener removes the view's click listener.
     */
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
