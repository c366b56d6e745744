package app.ui;

import C5.v_2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Posts two tasks to the main thread on the first pre-draw of a view: one to the back of the
 * queue and one to its front. The listener removes itself after the first call.
 */
public final class OncePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Cleared by the first pre-draw, so both tasks are posted at most once.
     */
    public final AtomicReference<View> pendingView;
    public final v_2 runnable;
    public final J0.d_2 frontTask;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OncePreDrawListener(View view, v_2 runnable, J0.d_2 frontTask) {
        this.pendingView = new AtomicReference<>(view);
        this.runnable = runnable;
        this.frontTask = frontTask;
    }

    @Override
    public final boolean onPreDraw() {
      final View pendingView = this.pendingView.getAndSet(null);
      if (pendingView == null) {
          // Already handled by an earlier pre-draw; let drawing go on.
          return true;
      }

      // Unlike a draw listener, a pre-draw listener can be removed during its own callback.
      pendingView.getViewTreeObserver().removeOnPreDrawListener(this);
      handler.post(runnable);

      // Posted after the runnable but placed at the front, so frontTask runs before the runnable.
      handler.postAtFrontOfQueue(frontTask);

      // Return true to continue drawing.
      return true;
    }
}
