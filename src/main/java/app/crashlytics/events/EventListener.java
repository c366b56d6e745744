/*
 * Receives an event's name together with its parameter Bundle.
 */
package app.crashlytics.events;

import android.os.Bundle;

/** An AnalyticsEventListener */
public interface EventListener {
  void onEvent(Bundle bundle, String eventName);
}
