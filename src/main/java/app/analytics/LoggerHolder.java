/*
 * Wraps one AppEventsLoggerImpl, built from a Context with null second and third arguments, in a
 * final field.
 */
package app.analytics;

import android.content.Context;

import com.facebook.appevents.AppEventsLoggerImpl;

public final class LoggerHolder {
    public final AppEventsLoggerImpl logger;

    public LoggerHolder(Context context) {
        this.logger = new AppEventsLoggerImpl(context, null, null);
    }
}
