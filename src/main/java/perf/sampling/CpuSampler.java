package perf.sampling;

import logging.Logger;

import metrics.CpuSample;

import app.ui.Timestamp;

import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects CPU time samples of the app by parsing /proc/PID/stat.
 * This is also responsible for reading the clock tick rate of the device.
 * */
public final class CpuSampler {
    public static final Logger logger = Logger.getInstance();
    /**
     * Seconds to microseconds: 1,000,000.
     */
    public static final long ONE_SECOND_MICROS = TimeUnit.SECONDS.toMicros(1L);

    // State of the scheduled sampling task. These may be read from multiple
    // threads and are mutated by the synchronized startPeriodic.
    public ScheduledFuture<?> scheduledTask = null;
    /**
     * Stays -1 until startPeriodic first runs.
     */
    public long periodMicros = -1L;

    // Thread safe queue to keep track of samples
    public final ConcurrentLinkedQueue<CpuSample> samples = new ConcurrentLinkedQueue<>();
    // Thread safe executor to manage thread creation and termination
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    // Since we are using the PID here, the path remains constant so it
    // only needs to be computed once at startup
    public final String procStatPath = "/proc/" + Integer.toString(android.os.Process.myPid()) + "/stat";
    // Used to convert clock ticks to microseconds in readCpuSample, this does
    // not change so it only needs to be computed once at startup
    public final long clockTicksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);

    /**
     * Starts sampling the CPU data every periodMs milliseconds.
     * */
    public final synchronized void startPeriodic(long periodMs, Timestamp start) {
        periodMicros = TimeUnit.MILLISECONDS.toMicros(periodMs);
        try {
            // The first run has zero delay, and later runs come every periodMs milliseconds on the
            // single executor thread. A run whose read fails queues nothing.
            scheduledTask =
                    executor.scheduleAtFixedRate(
                            new Runnable() {
                                @Override
                                public void run() {
                                    CpuSample sample = readCpuSample(start);
                                    if (sample != null) {
                                        samples.add(sample);
                                    }
                                }
                            },
                            0L,
                            periodMs,
                            TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // A shut-down executor rejects the task. The rejection is only logged, and
            // scheduledTask keeps its previous value.
            e.getMessage();
            logger.logError();
        }
    }

    /**
     * Reads the CPU data and parses it
     * @return the single CPU data sample, or null if start is null or the data can't be read
     * */
    public final CpuSample readCpuSample(Timestamp start) {
        final long clockTicksPerSecond = this.clockTicksPerSecond;

        if (start == null) {
            return null;
        }

        // try-with-resources closes the reader on every path, including the error returns below.
        try (BufferedReader procStatReader = new BufferedReader(new FileReader(procStatPath))) {
            // Sample time in microseconds: the start wall time plus the time elapsed since start.
            final long timeUs = (start.wallMicros + start.elapsedMicrosSinceNow());
            // Zero-based fields after splitting on spaces: 13 utime, 14 stime, 15 cutime, 16
            // cstime. All are counted in clock ticks.
            final String[] stats = procStatReader.readLine().split(" ");
            final long utime = Long.parseLong(stats[13]);
            final long cutime = Long.parseLong(stats[15]);
            final long stime = Long.parseLong(stats[14]);
            final long cstime = Long.parseLong(stats[16]);

            CpuSample.Builder sampleBuilder = CpuSample.newBuilder();
            sampleBuilder.setClientTimeUs(timeUs);

            // Ticks to microseconds: at 100 ticks per second, 250 ticks give 250 / 100 * 1,000,000
            // = 2,500,000 us.
            final long systemTimeUs =
                    (Math.round((double) (stime + cstime) / clockTicksPerSecond * ONE_SECOND_MICROS));
            sampleBuilder.setSystemTimeUs(systemTimeUs);

            final long userTimeUs =
                    Math.round((double) (utime + cutime) / clockTicksPerSecond * ONE_SECOND_MICROS);
            sampleBuilder.setUserTimeUs(userTimeUs);

            return sampleBuilder.build();
        } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException
                | NullPointerException e) {
            // A missing file, a short line, a non-numeric field or an empty file (readLine returns
            // null) each yield null instead of throwing.
            e.getMessage();
            logger.logError();
            return null;
        }
    }
}
