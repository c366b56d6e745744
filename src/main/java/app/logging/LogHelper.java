/*
 * Builds log tags prefixed with "TRuntime." and checks Log.isLoggable before any output. logDebug
 * returns early when debug is disabled and otherwise only formats its message. logError writes
 * through Log.e with the exception when the error level is enabled.
 */
package app.logging;

import android.os.Build;
import android.util.Log;

public final class LogHelper {

    private final static String LOG_PREFIX = "TRuntime.";

    public static void logDebug(final Object arg, final String id, final String msg) {

        final String tag = LogHelper.makeTag(id);

        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }

        // The message is formatted but not written to the log.
        String.format(msg, arg);
    }

    @SuppressWarnings("SameParameterValue")
    public static void logError(
            final Exception ex,
            final String id,
            final String text
    ) {
        final String tag = LogHelper.makeTag(id);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, text, ex);
        }
    }

    public static String makeTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            final String prefixedTag = LOG_PREFIX + tag;

            final int max = 23;

            // below API 26 tags are cut to 23 characters

            if (prefixedTag.length() > max) {
                // For example, a 16-character id with the 9-character prefix gives 25 characters,
                // and only the first 23 are kept.
                return prefixedTag.substring(0, max);
            }

            return prefixedTag;
        }

        return LOG_PREFIX + tag;
    }
}
