package app.core

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import org.greenrobot.eventbus.EventBus

/**
 * LocationTracker's location callback: each new fix is kept (memory and preferences) and posted
 * as a [LocationLatLngPair] on the EventBus (UserEventSubscriber and the map listen for it).
 */
class LocationTrackerCallback(@JvmField val tracker: LocationTracker, @JvmField val kind: Int) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        tracker.saveLocation(location)
        EventBus.getDefault().post(LocationLatLngPair(location, LatLng(location.latitude, location.longitude)))
    }
}
