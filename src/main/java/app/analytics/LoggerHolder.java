package app.analytics;

import android.content.Context;

public final class LoggerHolder {
    public final AppEventsState logger;

    public LoggerHolder(Context context) {
        // Each holder builds its own AppEventsState, passing null second.
        this.logger = new AppEventsState(context, null);
    }
}
