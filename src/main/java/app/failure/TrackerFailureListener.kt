package app.failure

import android.app.Activity
import android.content.IntentSender
import app.core.ApiEventMarker
import app.core.LocationProvider
import app.core.LocationTracker
import app.core.LocationTrackerState
import app.logging.Logger3
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

/**
 * The location settings do not satisfy [provider]'s request. When the user can change them, the
 * system dialog is shown from the asking screen ([apiEvent]) and the tracker waits in
 * SETTING_RESOLUTION; otherwise it goes to SETTING_UNAVAILABLE.
 */
class TrackerFailureListener(
    @JvmField val tracker: LocationTracker,
    @JvmField val apiEvent: ApiEventMarker,
    @JvmField val provider: LocationProvider,
    @JvmField val kind: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        val activity = apiEvent as? Activity
        if (e is ResolvableApiException && activity != null && !activity.isFinishing) {
            try {
                tracker.setState(LocationTrackerState.SETTING_RESOLUTION)
                e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                return
            } catch (sendError: IntentSender.SendIntentException) {
                Logger3.error(sendError, "location settings resolution")
            }
        }
        tracker.setState(LocationTrackerState.SETTING_UNAVAILABLE)
    }

    companion object {
        /** Request code of the location settings dialog. */
        const val REQUEST_CHECK_SETTINGS = 1001
    }
}
