/*
 * Receiver for named analytics events, each with a Bundle of parameters.
 */
package app.analytics.events;

import android.os.Bundle;

public interface EventLogger {
  void logEvent(String event, Bundle params);
}
