/*
 * Marks the job built by a JobInfo builder as important while the app is in the foreground.
 */
package app.compat;

import android.app.job.JobInfo;

public final class JobCompat {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
