package app.util;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.talnolin.meltefen.game.feature.launcher.ui.fragment.LauncherFragment;

/**
 * Result of the Play update check: the update info goes to the launcher; without it (no Play
 * Store, no network) the game launches.
 */
public final class AppUpdateCompleteListener implements OnCompleteListener<AppUpdateInfo> {
    public final LauncherFragment launcher;

    public AppUpdateCompleteListener(LauncherFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onComplete(Task<AppUpdateInfo> task) {
        try {
            // A failed task skips handleAppUpdate, and getResult is only read on success.
            if (task.isSuccessful()) {
                launcher.handleAppUpdate(task.getResult());
                return;
            }
        } catch (IntentSender.SendIntentException e) {
            // the update flow could not be shown: the game starts as without an update
        }
        // Reached when the task failed or when handleAppUpdate threw SendIntentException. A
        // successful hand-off returns before this.
        launcher.getViewModel().launchMelteFen();
    }
}
