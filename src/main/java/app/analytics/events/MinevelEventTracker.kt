/*
 * Wraps a MinevelService and logs named JSON events through it, tagging the user with a rent id
 * first when one is given. The constructor's trackerType picks the client mode, and the tracker
 * property reads the lazy value. trackWithoutRent is the companion entry point: it always passes a
 * null rent id and drops the payload when bit 2 of its flag is set.
 */
package app.analytics.events

import minevel.MinevelService
import android.app.Application
import org.json.JSONObject
import timber.log.Timber

class MinevelEventTracker(application: Application, trackerType: Int) {
    /**
     * A trackerType of exactly 1 selects MinevelClient mode 1; every other value, 0 included, uses
     * mode 0.
     */
    val lazyTracker: Lazy<MinevelService> = if (trackerType != 1) {
        lazy(MinevelClient(application, 0))
    } else {
        lazy(MinevelClient(application, 1))
    }

    val tracker: MinevelService
        get() = lazyTracker.value

    /**
     * When rentId is non-null, setRentId runs before the event is logged; a null rentId skips that
     * call.
     */
    fun trackWithRent(eventName: String, rentId: String?, eventData: JSONObject?) {
        if (rentId != null) {
            // makes sure the lazily created client exists
            tracker
            tracker.user.setRentId(rentId)
        }
        Timber.i("MinevelEventTracker - $eventName, $eventData")
        tracker
        tracker.events.logEvent(eventName, eventData)
    }

    companion object {
        fun trackWithoutRent(tracker: MinevelEventTracker, eventName: String, eventData: JSONObject?, arg: Int) {
            // Bit 2 of arg clears the payload: an arg of 4 keeps eventData, while 2 or 6 sends
            // null.
            val data = if (arg and 2 != 0) null else eventData
            tracker.trackWithRent(eventName, null, data)
        }
    }
}
