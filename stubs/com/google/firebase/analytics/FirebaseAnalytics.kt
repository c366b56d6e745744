// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served): keeps the
// logged events in memory, while collection is enabled, so tests can read them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    private var collectionEnabled = true
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) events += name to params
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val shared by lazy { FirebaseAnalytics() }
        @JvmStatic fun getInstance(context: Context) = shared
    }
}
