/*
 * Copies total, slow and frozen frame counts into a Firebase Performance trace as custom metrics.
 */
package app.ui;

import com.google.firebase.perf.metrics.Trace;

import K5.d_2;

/**
 * Utility for adding frame metrics to a Trace.
 */
public final class TraceMetrics {
    public static final J5.a_2 logger = J5.a_2.d();

    public static void putFrameMetrics(Trace trace, d_2 frameMetrics) {
        final int totFrames = frameMetrics.a;
        // Only positive counts are written, so a count of zero leaves the metric absent from the
        // trace rather than recorded as 0.
        if (totFrames > 0) {
            trace.putMetric("_fr_tot", totFrames);
        }
        final int slowFrames = frameMetrics.b;
        if (slowFrames > 0) {
            trace.putMetric("_fr_slo", slowFrames);
        }
        final int frozenFrames = frameMetrics.c;
        if (frozenFrames > 0) {
            trace.putMetric("_fr_fzn", frozenFrames);
        }

        logger.a();
    }
}
