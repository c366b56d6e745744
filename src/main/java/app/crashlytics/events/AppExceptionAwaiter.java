/*
 * Publishes a Bundle through a wrapped publisher, then blocks the caller until a "_ae" event
 * reaches onEvent or 500 units of timeUnit pass. The shared latch is created under lock before
 * publishing, so an event raised during publishing still counts, and it is cleared afterwards;
 * onEvent ignores events while it is null.
 */
package app.crashlytics.events;

import app.crashlytics.events.BundlePublisher;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Publishes a Bundle and waits for the app exception ("_ae") event.
 */
public final class AppExceptionAwaiter implements EventListener, BundlePublisher {

  public final Object lock = new Object();

  public final BundlePublisher publisher;
  public final TimeUnit timeUnit;

  public CountDownLatch latch;

  public AppExceptionAwaiter(BundlePublisher publisher, TimeUnit timeUnit) {
    this.publisher = publisher;
    this.timeUnit = timeUnit;
  }

  @Override
  public final void onEvent(Bundle bundle, String name) {
    // Reads the field once, so a concurrent reset to null after the check cannot reach countDown.
    CountDownLatch latch = this.latch;
    if (latch == null) {
      return;
    }
    if ("_ae".equals(name)) {
      latch.countDown();
    }

  }

  @Override
  public final void publish(Bundle bundle) {
    synchronized (lock) {
      Objects.toString(bundle);
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
      // Reset the latch.
      latch = new CountDownLatch(1);

      // Publish the bundle
      publisher.publish(bundle);
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);

      // Wait up to 500 units of timeUnit for the event.
      try {
        // Returns false on timeout; either way the latch is cleared below.
        if (latch.await(500, this.timeUnit)) {
          Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        }
      } catch (InterruptedException e) {
        Log.e("FirebaseCrashlytics",
            "Interrupted while awaiting app exception callback from Analytics listener.", null);
      }
      latch = null;
    }
  }
}
