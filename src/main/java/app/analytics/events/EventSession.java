package app.analytics.events;

import android.os.Bundle;

/**
 * The event logger a composable sees when no screen provides one (the default of
 * app.theme.DefaultShape.defaultShape): events are dropped.
 */
public final class EventSession implements EventLogger {
    @Override
    public void logEvent(String event, Bundle params) {
    }
}
