package app.injection;

import com.talnolin.meltefen.game.NavHostActivity;

/**
 * Injects the activity the first time a() is called on it.
 */
public final class ActivityInjectionListener implements d.b_2 {

    public final InjectingActivity activity;

    public ActivityInjectionListener(InjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Guards against injecting twice through the same flag that InjectingActivity holds.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.d()).inject((NavHostActivity) activity);
        }
    }
}
