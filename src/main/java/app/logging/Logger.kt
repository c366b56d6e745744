package app.logging

import android.util.Log

/**
 * The app's logger: writes through android.util.Log
 * and hands every message to the planted sessions (EventAdapter.resetSessions plants the
 * consent-gated crash reporter).
 */
object Logger {
    /** A receiver of the app's log messages. */
    fun interface Session {
        fun log(priority: Int, t: Throwable?, message: String)
    }

    @JvmField
    val sessions = ArrayList<Session>()

    /**
     * log and d both write at DEBUG; only d adds a throwable.
     */
    fun log(message: () -> Any?) = write(Log.DEBUG, null, message)

    fun d(t: Throwable, message: () -> Any?) = write(Log.DEBUG, t, message)

    fun error(t: Throwable, message: () -> Any?) = write(Log.ERROR, t, message)

    private fun write(priority: Int, t: Throwable?, message: () -> Any?) {
        // The message lambda runs once; Log and every session get the same text.
        val text = message().toString()
        // The stack trace is appended only for Log; sessions receive t separately.
        Log.println(priority, "MelteFen", if (t == null) text else text + '\n' + Log.getStackTraceString(t))
        sessions.forEach { it.log(priority, t, text) }
    }
}
