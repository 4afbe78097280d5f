package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf as bundleOfPairs
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent

/**
 * Small builders for the Bundles of analytics events: a bundle started with one key ("view" and
 * the screen, mostly), and the action/object pair most events carry as raw values.
 */
object AnalyticsBundles {

    /** A new Bundle holding key = value. */
    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = bundleOfPairs(key to value)

    /**
     * A new Bundle holding key = value. The first argument is the logger the event is for; it is
     * not read.
     */
    @JvmStatic
    fun create(logger: Any?, key: String, value: String?): Bundle = bundleOfPairs(key to value)

    /** Puts action's raw value under actionKey and event's raw value under objectKey. */
    @JvmStatic
    fun putEvent(action: InteractionType, bundle: Bundle, actionKey: String, event: TrackingEvent, objectKey: String) {
        bundle.putString(actionKey, action.rawValue)
        bundle.putString(objectKey, event.rawValue)
    }

    // The same two helpers under the names other callers know them by.

    @JvmStatic
    fun createBundle(logger: Any?, key: String, value: String?): Bundle = create(logger, key, value)

    @JvmStatic
    fun createEventBundle(logger: Any?, key: String, value: String?): Bundle = create(logger, key, value)

    @JvmStatic
    fun newBundle(logger: Any?, key: String, value: String?): Bundle = create(logger, key, value)

    @JvmStatic
    fun putTwoRawValues(action: InteractionType, bundle: Bundle, actionKey: String, event: TrackingEvent, objectKey: String) =
        putEvent(action, bundle, actionKey, event, objectKey)

    @JvmStatic
    fun putActionAndObject(action: InteractionType, bundle: Bundle, actionKey: String, event: TrackingEvent, objectKey: String) =
        putEvent(action, bundle, actionKey, event, objectKey)
}
