/*
 * Picks a location provider from the system location mode, the power-save flag and
 * LocationManager's best enabled provider, and maps that provider to a lazily built fused
 * LocationRequest. listenAccurateLocation checks the fine-location permission, then asks the Play
 * services settings client whether that request can be met, and hands the outcome to TrackerAction
 * or TrackerFailureListener. The shared state field records where the tracker is in that flow;
 * setState writes and logs it, and canListen reads it. saveLocation keeps the latest fix in memory
 * and its coordinates in the preference store.
 */
package app.core

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.PowerManager
import android.provider.Settings
import app.actions.TrackerAction
import androidx.core.content.ContextCompat
import app.core.DisposableHolder
import app.failure.TrackerFailureListener
import app.logging.Logger3
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.lanvoza.WemoApplication
import com.lanvoza.maincontainer.MainActivity

class LocationTracker(val application: WemoApplication, val preferences: PreferenceStore) {
    var handlerThread: HandlerThread? = null
    val highAccuracyTimeout = 15
    val networkTimeout = 10
    val gpsTimeout = 30
    val passiveTimeout = 20
    val retryDelay = 5
    /**
     * Written only by saveLocation here, which also stores null, so readers must expect null.
     */
    var lastLocation: Location? = null

    @JvmField
    var state = LocationTrackerState.INITIALIZED

    var handler: Handler? = null

    /**
     * Built on first access to value and then reused, so the three requests are created only if
     * getRequest or listenAccurateLocation asks for them.
     */
    val gpsRequest = lazy(LocationRequestFactory(this, 0))
    val networkRequest = lazy(LocationRequestFactory(this, 1))
    val lowPowerGpsRequest = lazy(LocationRequestFactory(this, 2))

    val locationListener = LocationTrackerCallback(this, 0)
    val locationClient = LocationServices.getFusedLocationProviderClient(application)

    /**
     * Kind 17 has no branch of its own in ResponseMapper.apply, so this instance expects an
     * Observable of errors and turns each one into a kind 20 retry delay or a final error.
     */
    val mapper = ResponseMapper(17)

    val cancelable = DisposableHolder()

    /**
     * Checks run in a fixed order: sensors-only mode forces GPS before power saving is looked at.
     * For example, high-accuracy mode with the system power saver on gives NETWORK, and with it
     * off the answer comes from getBestProvider. LOW_POWER_GPS is never returned.
     */
    fun chooseProvider(): LocationProvider {
        if (getLocationMode() == LocationMode.SENSORS_ONLY) return LocationProvider.GPS
        // A missing PowerManager counts as not in power-save mode, because the safe cast gives
        // null and null is not equal to true.
        val powerSave = getLocationMode() == LocationMode.BATTERY_SAVING ||
            (application.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode == true
        if (powerSave) return LocationProvider.NETWORK
        // An empty Criteria sets no requirements, and getBestProvider with true considers only
        // enabled providers; a null result ends up as UNKNOWN.
        val criteria = Criteria()
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val bestProvider = locationManager.getBestProvider(criteria, true)
        Logger3.tree.log("best provider is $bestProvider")
        return when (bestProvider) {
            LocationManager.GPS_PROVIDER -> LocationProvider.GPS
            LocationManager.NETWORK_PROVIDER -> LocationProvider.NETWORK
            LocationManager.PASSIVE_PROVIDER -> LocationProvider.PASSIVE
            else -> LocationProvider.UNKNOWN
        }
    }

    /**
     * On API 28 and later the mode is derived from which providers are enabled: GPS and network
     * give HIGH_ACCURACY, network alone gives BATTERY_SAVING, GPS alone gives SENSORS_ONLY.
     */
    fun getLocationMode(): LocationMode {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isLocationEnabled) return LocationMode.OFF
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) return LocationMode.HIGH_ACCURACY
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return LocationMode.BATTERY_SAVING
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationMode.SENSORS_ONLY
            return LocationMode.OFF
        } else {
            // Settings.Secure.getInt without a default throws SettingNotFoundException when the
            // setting is absent; LOCATION_MODE_OFF and any unknown value map to OFF.
            return when (Settings.Secure.getInt(application.contentResolver, Settings.Secure.LOCATION_MODE)) {
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> LocationMode.HIGH_ACCURACY
                Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> LocationMode.SENSORS_ONLY
                Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> LocationMode.BATTERY_SAVING
                else -> LocationMode.OFF
            }
        }
    }

    /**
     * PASSIVE and UNKNOWN have no request, so they yield null, and listenAccurateLocation then
     * uses the GPS request instead.
     */
    fun getRequest(provider: LocationProvider): LocationRequest? {
        return when (provider) {
            LocationProvider.GPS -> gpsRequest.value as LocationRequest?
            LocationProvider.NETWORK -> networkRequest.value as LocationRequest?
            LocationProvider.PASSIVE -> null
            LocationProvider.LOW_POWER_GPS -> lowPowerGpsRequest.value as LocationRequest?
            LocationProvider.UNKNOWN -> null
        }
    }

    /**
     * Only the five listed states block listening; any other state, such as
     * PREPARE_TO_LISTEN_NEW_LOCATION, returns true.
     */
    fun canListen(): Boolean {
        return when (state) {
            LocationTrackerState.INITIALIZED,
            LocationTrackerState.PAUSED,
            LocationTrackerState.STOP,
            LocationTrackerState.SETTING_UNAVAILABLE,
            LocationTrackerState.PERMISSION_ERROR -> false
            else -> true
        }
    }

    /**
     * Checks the location permission, then the location settings for the provider's request.
     */
    fun listenAccurateLocation(provider: LocationProvider, apiEvent: ApiEventMarker) {
        val application = application
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // The state changes before the settings check returns, so canListen already reports
            // true while that check is pending.
            setState(LocationTrackerState.PREPARE_TO_LISTEN_NEW_LOCATION)
            Logger3.tree.log("prepareListenAccurateLocation, provider is $provider")
            val arrayList = ArrayList<LocationRequest>()
            val request = getRequest(provider) ?: gpsRequest.value as LocationRequest?
            if (request != null) {
                arrayList.add(request)
            }
            val settingsClient = LocationServices.getSettingsClient(application)
            // If no request could be built, the settings request is sent with an empty list.
            val locationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build()
            // Success goes to TrackerAction and failure to TrackerFailureListener, and both
            // receive the same provider and apiEvent.
            settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(TrackerAction(this, provider, apiEvent, 12))
                .addOnFailureListener(
                    TrackerFailureListener(
                        this,
                        apiEvent,
                        provider,
                        13
                    )
                )
        } else {
            // On a missing permission, apiEvent must be a MainActivity; any other ApiEventMarker
            // makes this cast throw ClassCastException.
            setState(LocationTrackerState.PERMISSION_ERROR)
            (apiEvent as MainActivity).requestLocationPermission()
        }
    }

    /**
     * store user's location, save it to SharedPreference
     */
    fun saveLocation(location: Location?) {
        // Null clears the in-memory fix but leaves the stored coordinates unchanged.
        lastLocation = location
        location?.let {
            val editor = preferences.preferences.edit()
            // Doubles are narrowed to Float, which keeps only about seven significant digits, so
            // 25.0339639 is stored as roughly 25.033964.
            editor.putFloat("user-location-latitude", it.latitude.toFloat())
            editor.putFloat("user-location-longitude", it.longitude.toFloat())
            // apply() commits the edit in memory at once and writes it to disk in the background.
            editor.apply()
        }
    }

    fun setState(newState: LocationTrackerState) {
        state = newState
        Logger3.tree.log("state = $newState")
    }
}
