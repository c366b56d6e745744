/*
 * Turns Play Core install-state updates for an in-app update into launcher behavior. Pending and
 * downloading states post a progress message to the view model, failure or cancel go on to
 * launchMelteFen(), and a finished download calls completeUpdate().
 */
package app.hilt.fragment;

import com.talnolin.meltefen.game.feature.launcher.ui.fragment.LauncherFragment;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.talnolin.meltefen.game.feature.launcher.R;

import launcher.LauncherViewModel;

public final class LauncherUpdateListener implements InstallStateUpdatedListener {
    /**
     * Gives access to both the view model and appUpdateManager.
     */
    public final LauncherFragment launcher;

    public LauncherUpdateListener(LauncherFragment launcher){
        this.launcher = launcher;
    }

    @Override
    public final void onStateUpdate(InstallState installState){
        // Any status not listed here leaves the message and the launcher unchanged.
        switch (installState.installStatus()){
            case InstallStatus.PENDING: {
                LauncherViewModel viewModel = launcher.getViewModel();
                // Pending reuses the downloading message with a progress of 0.
                Object[] args = {0};
                String message = viewModel.getResources().getFormattedString(R.string.launcher__message__downloading_update, args);
                viewModel.getMessage().setValue(message);
                break;
            }
            case InstallStatus.DOWNLOADING: {
                // Both byte counts are longs, so the multiply by 100 is done in long arithmetic
                // before the result is cast to int.
                LauncherViewModel viewModel = launcher.getViewModel();
                // The percentage truncates toward zero; for example, 50 bytes of 200 gives
                // 50 * 100 / 200 = 25.
                Object[] args = {(int) (installState.bytesDownloaded() * 100 / installState.totalBytesToDownload())};
                String message = viewModel.getResources().getFormattedString(R.string.launcher__message__downloading_update, args);
                viewModel.getMessage().setValue(message);
                break;
            }
            // FAILED and CANCELED both continue to launchMelteFen().
            case InstallStatus.FAILED:
                launcher.getViewModel().launchMelteFen();
                break;
            case InstallStatus.CANCELED:
                launcher.getViewModel().launchMelteFen();
                break;
            case InstallStatus.DOWNLOADED:
                // Asks Play Core to install the downloaded update, which restarts the app.
                launcher.appUpdateManager.completeUpdate();
                break;
        }
    }
}
