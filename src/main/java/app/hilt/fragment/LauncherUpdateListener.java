package app.hilt.fragment;

import com.talnolin.meltefen.game.feature.launcher.ui.fragment.LauncherFragment;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import launcher.LauncherViewModel;

public final class LauncherUpdateListener implements InstallStateUpdatedListener {
    public final LauncherFragment launcher;

    public LauncherUpdateListener(LauncherFragment launcher){
        this.launcher = launcher;
    }

    @Override
    public final void onStateUpdate(InstallState installState){
        switch (installState.installStatus()){
            case 1: {
                LauncherViewModel viewModel = launcher.getViewModel();
                // Starts the shown progress at 0 before any byte counts are known.
                Object[] args = {0};
                // 2131886208: download progress message, formatted with a percentage
                String message = viewModel.getResources().getFormattedString(2131886208, args);
                viewModel.getMessage().setValue(message);
                break;
            }
            case 2: {
                LauncherViewModel viewModel = launcher.getViewModel();
                // The percentage truncates toward zero; for example, 50 bytes of 200 gives
                // 50 * 100 / 200 = 25.
                Object[] args = {(int) (installState.bytesDownloaded() * 100 / installState.totalBytesToDownload())};
                String message = viewModel.getResources().getFormattedString(2131886208, args);
                viewModel.getMessage().setValue(message);
                break;
            }
            // Cases 5 and 6 both continue to launchMelteFen().
            case 5:
                launcher.getViewModel().launchMelteFen();
                break;
            case 6:
                launcher.getViewModel().launchMelteFen();
                break;
            // Any state not listed is ignored.
            case 11:
                launcher.appUpdateManager.completeUpdate();
                break;
        }
    }
}
