/*
 * Injects the activity at most once, on the first context-available callback, by casting its
 * generated component to ActivityInjector; the injected flag makes every later callback do
 * nothing.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talnolin.meltefen.game.NavHostActivity;

/**
 * Injects the activity the first time its context becomes available.
 */
public final class ActivityInjectionListener implements OnContextAvailableListener {

    public final InjectingActivity activity;

    public ActivityInjectionListener(InjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The activity must also be a NavHostActivity, or the cast below throws
        // ClassCastException.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((NavHostActivity) activity);
        }
    }
}
