package app.ui;

import android.view.View;

/**
 * Adds an {@link OnceDrawListener} to a view's tree observer once the view is attached to a window.
 *
 * <p>It removes itself from the view after the first attach or detach.
 */
public final class AttachDrawRegistrar implements View.OnAttachStateChangeListener {

    public final OnceDrawListener drawListener;

    public AttachDrawRegistrar(OnceDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnDrawListener(drawListener);
        // Removing itself here keeps the draw listener from being added again on a later attach.
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // A detach before any attach also ends this registration, so no draw listener is ever
        // added.
        view.removeOnAttachStateChangeListener(this);
    }

}
