/*
 * Attaches a NetworkRequest to a JobInfo builder as the network the job requires before it can
 * run.
 */
package app.compat;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkCompat {
    public static void applyNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
