/*
 * Forwards event logging and the collection switch to the FirebaseAnalytics instance obtained from
 * the given context.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics: events and the collection switch, over FirebaseAnalytics. */
class AnalyticsTracker(context: Context) {
    @JvmField
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun setCollectionEnabled(enabled: Boolean) = firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

    fun logEvent(name: String, params: Bundle) = firebaseAnalytics.logEvent(name, params)

    /**
     * Applies params to a new empty Bundle, so each call logs its own parameter set.
     */
    fun logEvent(name: String, params: Bundle.() -> Unit) = logEvent(name, Bundle().apply(params))
}
