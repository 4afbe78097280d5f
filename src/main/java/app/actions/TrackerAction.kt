package app.actions

import android.os.Handler
import android.os.HandlerThread
import app.core.ApiEventMarker
import app.core.LocationProvider
import app.core.LocationTracker
import app.core.LocationTrackerState
import app.logging.Logger3
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/**
 * The location settings satisfy [provider]'s request: starts the location updates of [tracker] on
 * its own handler thread (MainActivity.stopLocationUpdates quits that thread and removes the
 * callback). [apiEvent] is the screen that asked; [kind] is the call site's number.
 */
class TrackerAction(
    @JvmField val tracker: LocationTracker,
    @JvmField val provider: LocationProvider,
    @JvmField val apiEvent: ApiEventMarker,
    @JvmField val kind: Int
) : OnSuccessListener<LocationSettingsResponse> {

    override fun onSuccess(response: LocationSettingsResponse?) {
        // Paused or stopped meanwhile: nothing is started.
        if (!tracker.canListen()) return
        val request = tracker.getRequest(provider) ?: tracker.gpsRequest.value as LocationRequest
        val thread = tracker.handlerThread ?: HandlerThread("LocationTracker").also {
            it.start()
            tracker.handlerThread = it
        }
        tracker.handler = Handler(thread.looper)
        try {
            tracker.locationClient.requestLocationUpdates(request, tracker.locationListener, thread.looper)
            tracker.setState(LocationTrackerState.LISTENING_NEW_LOCATION)
        } catch (e: SecurityException) {
            Logger3.error(e, "requestLocationUpdates")
            tracker.setState(LocationTrackerState.PERMISSION_ERROR)
        }
    }
}
