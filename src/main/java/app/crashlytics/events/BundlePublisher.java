package app.crashlytics.events;

import android.os.Bundle;

/** Publisher for a specific Bundle */
public interface BundlePublisher {
  /**
   * Publishes the given bundle; an implementation may block while it waits.
   */
  void publish(Bundle bundle);
}
