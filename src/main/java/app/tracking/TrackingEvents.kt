package app.tracking

import android.os.Bundle
import app.data.Dispatcher

/** Logs a tracking event [name] with [bundle] through the app's event dispatcher. */
fun Dispatcher.logTrackingEvent(name: String, bundle: Bundle?) = Dispatcher.logEventDefault(this, name, bundle, 4)

/** Logs event [name] with [bundle] through this dispatcher (Dispatcher.logEventDefault). */
fun Dispatcher.logEventDefault(name: String, bundle: Bundle?) = Dispatcher.logEventDefault(this, name, bundle, 4)

/** A new event bundle holding [key] = [value], for this logger's events. */
fun app.analytics.events.AnalyticsEventLogger.createEventBundle(key: String, value: String?): Bundle =
    app.analytics.AnalyticsBundles.createEventBundle(this, key, value)
