/*
 * Runs one of two deferred gauge tasks picked by kind: kind 0 forwards the instance, a session id
 * string and the session to GaugeManager, and any other kind logs a gauge metric through a
 * GaugeLogger.
 */
package perf.sampling;

import reporting.GaugeLogger;

import metrics.GaugeMetadata;
import metrics.GaugeMetric;
import metrics.PerfSession;

import com.google.firebase.perf.session.gauges.GaugeManager;

/** Runs one of two deferred gauge tasks, chosen by kind. */
public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object instance;
  public final Object sessionId;
  public final PerfSession perfSession;

  public TaskRunnable(Object instance, Object sessionId, PerfSession perfSession, int kind) {
    this.kind = kind;
    this.instance = instance;
    this.sessionId = sessionId;
    this.perfSession = perfSession;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          GaugeManager.d((GaugeManager) instance, (String) sessionId, perfSession);
          return;
        }
      default:
        {
          GaugeLogger gaugeLogger = (GaugeLogger) instance;
          GaugeMetric.Builder gaugeMetric = GaugeMetric.newBuilder();
          // In this branch the sessionId slot must hold GaugeMetadata rather than a string, or the
          // cast throws ClassCastException.
          gaugeMetric.setGaugeMetadata((GaugeMetadata) sessionId);
          gaugeLogger.logGauge(gaugeMetric, perfSession);
          return;
        }
    }
  }
}
