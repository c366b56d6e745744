package app.tracking

import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The session planted while crash reporting is allowed: hands log messages and errors to Crashlytics. */
class ConsentSession : Logger.Session {
    /**
     * Priority is ignored, so every level reaches the Crashlytics log. Only a non-null throwable
     * is also recorded.
     */
    override fun log(priority: Int, t: Throwable?, message: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)
        if (t != null) crashlytics.recordException(t)
    }
}
