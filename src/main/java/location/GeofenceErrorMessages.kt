package location

import com.google.android.gms.location.GeofenceStatusCodes

/**
 * Readable text for the error code of a geofencing event, for the log.
 */
object GeofenceErrorMessages {
    @JvmStatic
    fun getErrorString(errorCode: Int): String = when (errorCode) {
        GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Geofence service is not available now"
        GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Your app has registered too many geofences"
        GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "You have provided too many PendingIntents to the addGeofences() call"
        else -> "Unknown error: the Geofence service is not available now ($errorCode)"
    }
}
