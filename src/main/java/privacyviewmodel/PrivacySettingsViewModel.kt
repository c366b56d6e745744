package privacyviewmodel

import analytics.AnalyticsTracker
import androidx.navigation.navOptions
import app.adapter.EventAdapter
import app.navigation.DeepLink.HomeLink
import app.prefs.getConsentState
import app.session.AppSession
import app.ui.base.BaseViewModel
import com.talnolin.meltefen.game.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Privacy consent: analytics (first switch) and notifications (second switch). Saving stores both,
 * applies them and goes on to home; on the first launch the close button is hidden.
 */
class PrivacySettingsViewModel(
    private val appSession: AppSession,
    private val analytics: AnalyticsTracker,
    private val eventAdapter: EventAdapter
) : BaseViewModel() {
    /**
     * Read once when the screen opens; both switches start from the stored answers.
     */
    private val consent = appSession.getConsentState()

    @JvmField val analyticsChecked = MutableStateFlow(consent.analyticsAllowed)
    @JvmField val notificationsChecked = MutableStateFlow(consent.notificationsAllowed)
    @JvmField val closeHidden = consent.needsAsking

    fun save() {
        AppSession.put(appSession, "analytics_allowed", analyticsChecked.value)
        AppSession.put(appSession, "notifications_allowed", notificationsChecked.value)
        // Applied as well as stored, so the analytics choice takes effect at once.
        analytics.setCollectionEnabled(analyticsChecked.value)
        eventAdapter.resetSessions()
        navigate(HomeLink.instance, navOptions {
            launchSingleTop = true
            // inclusive removes this screen too, so going back from home does not return to it.
            popUpTo(R.id.privacySettingsFragment) { inclusive = true }
        })
    }
}
