package app.analytics

import android.os.Bundle
import app.data.Dispatcher

/** Sends an analytics event through the app's event dispatcher (Dispatcher.logEventDefault). */
object EventReporter {
    /** [mask] bit 2 drops the bundle, as in Dispatcher.logEventDefault. */
    @JvmStatic
    fun report(dispatcher: Dispatcher, name: String, bundle: Bundle?, mask: Int) =
        Dispatcher.logEventDefault(dispatcher, name, bundle, mask)
}

/** The same event sending under the name other screens call it. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(dispatcher: Dispatcher, name: String, bundle: Bundle?, mask: Int) =
        Dispatcher.logEventDefault(dispatcher, name, bundle, mask)
}
