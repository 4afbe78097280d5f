package app.analytics.events

import minevel.MinevelService
import com.lanvoza.WemoApplication
import org.json.JSONObject

class MinevelEventTracker(application: WemoApplication, trackerType: Int) {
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

    fun trackWithRent(eventName: String, rentId: String?, eventData: JSONObject?) {
        if (rentId != null) {
            // makes sure the lazily created client exists
            tracker
            R4.f_2.o.k().e.p(rentId)
        }
        kg.c_2.a.g("MinevelEventTracker - $eventName, $eventData")
        tracker
        R4.f_2.o.k().f.a(eventName, eventData)
    }

    companion object {
        fun trackWithoutRent(tracker: MinevelEventTracker, eventName: String, eventData: JSONObject?, arg: Int) {
            // Bit 2 of arg discards eventData: 4 keeps it, while 2 or 6 sends null.
            val data = if (arg and 2 != 0) null else eventData
            tracker.trackWithRent(eventName, null, data)
        }
    }
}
