package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a task at the front of the main thread's queue on the first draw of a view.
 *
 * <p>The listener only reacts once; it is removed again on the next layout pass.
 */
public final class OnceDrawListener implements ViewTreeObserver.OnDrawListener {
    /**
     * Cleared by the first draw, so only one draw ever reaches the code below.
     */
    public final AtomicReference<View> pendingView;
    /**
     * Bound to the main looper, so the task runs on the main thread whichever thread built this
     * listener.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final K5.b_2 task;

    public OnceDrawListener(View view, K5.b_2 task) {
        pendingView = new AtomicReference<>(view);
        this.task = task;
    }

    @Override
    public final void onDraw() {
        final View pendingView = this.pendingView.getAndSet(null);
        if (pendingView == null) {
            // Already handled by an earlier draw.
            return;
        }

        // The draw listener can't be removed while drawing, so it is removed on the next layout.
        final ViewTreeObserver observer = pendingView.getViewTreeObserver();
        final OneShotLayoutListener layoutListener = new OneShotLayoutListener(this, pendingView);
        observer.addOnGlobalLayoutListener(layoutListener);

        // At the front of the queue, the task runs before messages already waiting.
        handler.postAtFrontOfQueue(task);
    }
}
