package app.hilt.fragment;

import com.talnolin.meltefen.game.feature.launcher.ui.fragment.LauncherFragment;

import launcher.LauncherViewModel;

public final class LauncherUpdateListener implements Z3.a_2 {
    public final LauncherFragment launcher;

    public LauncherUpdateListener(LauncherFragment launcher){
        this.launcher = launcher;
    }

    @Override
    public final void a(X3.b_2 installState){
        switch (installState.c()){
            case 1: {
                LauncherViewModel viewModel = launcher.getViewModel();
                // Starts the shown progress at 0 before any byte counts are known.
                Object[] args = {0};
                // 2131886208: download progress message, formatted with a percentage
                String message = viewModel.resourceProvider.getString(2131886208, args);
                viewModel.message.l(null, message);
                break;
            }
            case 2: {
                LauncherViewModel viewModel = launcher.getViewModel();
                // The percentage truncates toward zero; for example, a() = 50 and e() = 200 gives
                // 50 * 100 / 200 = 25.
                Object[] args = {(int) (installState.a() * 100 / installState.e())};
                String message = viewModel.resourceProvider.getString(2131886208, args);
                viewModel.message.l(null, message);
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
                launcher.appUpdateManager.b();
                break;
        }
    }
}
