/*
 * Drives the launcher screen by synchronizing decks, then restoring purchases, and publishing a
 * status string in message for the UI before each step. If the synced database version is still 0
 * after deck synchronization, it shows the connection error dialog and skips purchases. Otherwise
 * it waits one second and opens either the privacy settings dialog, when consent needs asking, or
 * home.
 */
package launcher

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.navOptions
import app.adapter.ValueHolder
import app.navigation.DeepLink.HomeLink
import app.navigation.DeepLink.PrivacySettingsDialogLink
import app.prefs.getConsentState
import app.prefs.getSyncedDatabaseVersion
import app.session.AppSession
import app.ui.base.BaseViewModel
import melvovio.DeckSynchronizationUseCase
import purchases.sync.RestorePurchasesUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LauncherViewModel(
    val appSession: AppSession,
    private val deckSynchronizationUseCase: DeckSynchronizationUseCase,
    private val restorePurchasesUseCase: RestorePurchasesUseCase,
    val resources: ValueHolder
) : BaseViewModel() {

    /**
     * Starts empty and is set back to empty just before the final pause, so the last status never
     * stays visible during navigation.
     */
    private val mutableMessage = MutableStateFlow("")
    val message = mutableMessage

    /**
     * Each call launches a separate coroutine in viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    fun launchMelteFen() {
        viewModelScope.launch {
            mutableMessage.value = resources.getStringResource(R.string.synchronizing_your_decks)
            deckSynchronizationUseCase.synchronizeDecks()

            // A version of 0 is treated as having no usable deck data, for example when the remote
            // app version fetch returned nothing, so the error dialog replaces the normal flow.
            if (appSession.getSyncedDatabaseVersion() == 0) {
                navigate(ActionOnlyNavDirections(R.id.connectionErrorDialogFragment))
                return@launch
            }

            mutableMessage.value = resources.getStringResource(R.string.checking_your_products)
            restorePurchasesUseCase.syncPurchases()
            mutableMessage.value = ""
            // The status stays empty for one second before the screen changes.
            delay(1000)

            // The fade animations are referenced by name: aapt cannot pin anim ids
            if (appSession.getConsentState().needsAsking) {
                navigate(
                    PrivacySettingsDialogLink.instance,
                    navOptions {
                        // launchSingleTop avoids stacking a second copy of the destination. The
                        // inclusive popUpTo removes the launcher itself, so Back from the
                        // destination does not return to it.
                        launchSingleTop = true
                        popUpTo(R.id.launcherFragment) {
                            inclusive = true
                        }
                        anim {
                            enter = R.anim.common_fade_in
                            exit = R.anim.common_fade_out
                            popEnter = R.anim.common_fade_in
                            popExit = R.anim.common_fade_out
                        }
                    }
                )
            } else {
                // Uses the same options as the privacy branch, and only the destination differs.
                navigate(
                    HomeLink.instance,
                    navOptions {
                        launchSingleTop = true
                        popUpTo(R.id.launcherFragment) {
                            inclusive = true
                        }
                        anim {
                            enter = R.anim.common_fade_in
                            exit = R.anim.common_fade_out
                            popEnter = R.anim.common_fade_in
                            popExit = R.anim.common_fade_out
                        }
                    }
                )
            }
        }
    }

}
