package perf.sampling;

import java.util.concurrent.Executors;

import providers.Supplier;

/** Supplies a new single-thread scheduled executor. */
public final class SchedulerSupplier implements Supplier {
  @Override
  public final Object get() {
    // Each call creates a separate executor with its own thread.
    return Executors.newSingleThreadScheduledExecutor();
  }
}
