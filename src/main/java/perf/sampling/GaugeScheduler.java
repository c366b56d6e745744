package perf.sampling;

import logging.Logger;

import metrics.MemorySample;

import app.ui.Timestamp;
import app.ui.Units;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Samples the app's used Java heap memory, once or periodically. */
public final class GaugeScheduler {
  public static final Logger logger = Logger.getInstance();

  // State of the scheduled sampling task. These may be read from multiple
  // threads and are mutated by the synchronized startPeriodic.
  public ScheduledFuture<?> scheduledTask = null;
  /**
   * Stays -1 until startPeriodic first runs.
   */
  public long periodMicros = -1;

  // Thread safe queue to keep track of samples
  public final ConcurrentLinkedQueue<MemorySample> samples = new ConcurrentLinkedQueue<>();
  // Thread safe executor to manage thread creation and termination
  public final ScheduledExecutorService executor;

  public final Runtime runtime;

  public GaugeScheduler() {
    this.executor = Executors.newSingleThreadScheduledExecutor();
    this.runtime = Runtime.getRuntime();
  }

  /**
   * Queues one immediate sample on the executor thread. The caller does not wait for it.
   */
  public final void scheduleOnce(Timestamp start) {
    synchronized (this) {
      try {
        executor.schedule(
                new Runnable() {
                  @Override
                  public void run() {
                    MemorySample sample = readMemorySample(start);
                    if (sample != null) {
                      samples.add(sample);
                    }
                  }
                },
                0L,
                TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
        // A shut-down executor rejects the task; the rejection is logged and no sample is taken.
        e.getMessage();
        logger.logError();
      }
    }
  }

  /**
   * The first run has zero delay, and later runs come every period milliseconds. With a null
   * start, every run adds nothing.
   */
  public final synchronized void startPeriodic(long period, Timestamp start) {
    periodMicros = TimeUnit.MILLISECONDS.toMicros(period);
    try {
      scheduledTask =
              executor.scheduleAtFixedRate(
                      new Runnable() {
                        @Override
                        public void run() {
                          MemorySample sample = readMemorySample(start);
                          if (sample != null) {
                            samples.add(sample);
                          }
                        }
                      },
                      0L,
                      period,
                      TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      e.getMessage();
      logger.logError();
    }
  }

  public final MemorySample readMemorySample(Timestamp start) {
    // Without a start time no timestamp can be formed, so no sample is made.
    if (start == null) {
      return null;
    }

    // Sample time in microseconds: the start wall time plus the time elapsed since start.
    final long timeUs = start.wallMicros + start.elapsedMicrosSinceNow();
    final MemorySample.Builder sampleBuilder = MemorySample.newBuilder();

    sampleBuilder.setClientTimeUs(timeUs);

    // Used heap is total minus free Java heap, in bytes; 64 MiB total with 16 MiB free leaves
    // 48 MiB, which converts to 49,152 KB.
    final int usedAppHeapMemKb =
            Units.bytesToKilobytesRounded(
                    runtime.totalMemory() - runtime.freeMemory());
    sampleBuilder.setUsedAppJavaHeapMemoryKb(usedAppHeapMemKb);

    return sampleBuilder.build();
  }
}
