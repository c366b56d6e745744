package launcher

import androidx.navigation.navOptions
import app.navigation.DeepLink.LauncherLink
import app.ui.base.BaseViewModel

/** The no-decks dialog: retrying goes back to the launcher, which syncs the decks again. */
class ErrorNoDecksViewModel : BaseViewModel() {
    /**
     * Pops up to and including nav_home, so the launcher starts on a fresh back stack.
     */
    fun retry() = navigate(LauncherLink.instance, navOptions { popUpTo(R.id.nav_home) { inclusive = true } })
}
