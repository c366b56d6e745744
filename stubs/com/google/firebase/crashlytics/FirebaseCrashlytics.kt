// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served): keeps
// the recorded exceptions and log lines in memory while collection is enabled.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private var collectionEnabled = true
    val exceptions = mutableListOf<Throwable>()
    val logs = mutableListOf<String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) exceptions += throwable
    }

    fun log(message: String) {
        if (collectionEnabled) logs += message
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }
        @JvmStatic fun getInstance() = shared
    }
}
