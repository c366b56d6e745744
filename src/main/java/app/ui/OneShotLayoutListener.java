package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes an {@link OnceDrawListener} from the view's tree observer once a layout pass happens.
 */
public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OnceDrawListener drawListener;
    public final View view;

    public OneShotLayoutListener(OnceDrawListener drawListener, View view) {
        this.drawListener = drawListener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // This listener stays registered, so later layout passes repeat the removal, which then
        // finds nothing to remove.
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
    }
}
