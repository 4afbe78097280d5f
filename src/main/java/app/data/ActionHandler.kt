package app.data

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Parcel
import geofence.GeofenceClient
import geofenceservice.GeofenceServiceProxy
import geofenceservice.GeofenceServiceStub
import app.lifecycle.Logger2
import prefs.PreferenceStore
import prefs.SdkConfig

/**
 * Shared handler whose behaviour depends on [type]; [target] and [payload] hold the objects it works on.
 */
class ActionHandler(
    @JvmField val type: Int,
    @JvmField var target: Any?,
    @JvmField var payload: Any?
) {

    /**
     * Only the argument order differs from the primary constructor: payload comes before target
     * here, and the swapped flag is ignored.
     */
    constructor(type: Int, payload: Any?, target: Any?, swapped: Boolean) : this(type, target, payload)

    /**
     * Type 14 keeps the Context in target and the CapabilityChecker in payload, as
     * checkGeofenceCapable expects.
     */
    constructor(context: Context, locationManager: CapabilityChecker) : this(14, context, locationManager)

    fun checkGeofenceCapable(): Boolean {
        val c1 = payload as CapabilityChecker
        val isCapable: Boolean
        // Requires both coarse and fine location. On API 29+ background location is also needed.
        // Below 29 the extra clause is already true once the first two pass.
        if (c1.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
            && c1.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            && (if (Build.VERSION.SDK_INT >= 29) {
                c1.hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
            } else {
                c1.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
                        || c1.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            })
        ) {
            val locationManager = c1.locationManager as LocationManager
            // Both the gps and network providers must be enabled.
            if (locationManager.isProviderEnabled("gps") && locationManager.isProviderEnabled("network")) {
                val client = GeofenceClient.Companion.getInstance()
                // Asks the geofence service over its binder whether it is available.
                val serviceAvailable: Boolean = try {
                    val service = client.getService()
                    if (service != null) {
                        val proxy = service as GeofenceServiceProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.minevel.sdk.geofence.IGeofenceService")
                            // Transaction code 2 asks for availability. readException rethrows any
                            // remote exception into the catch below, and a non-zero reply int
                            // means available.
                            if (!proxy.remote.transact(2, parcel, reply, 0)) {
                                GeofenceServiceStub.transactionOffset
                            }
                            reply.readException()
                            reply.readInt() != 0
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } else {
                        false
                    }
                } catch (t: Throwable) {
                    Logger2.shared.error(t, "check play service available failed")
                    false
                }
                isCapable = serviceAvailable
            } else {
                isCapable = false
            }
        } else {
            isCapable = false
        }
        val c4 = target as Context
        // SdkConfig is rewritten only when the capability or the app or user id has changed. The
        // cached ids live in the companion, so they are shared by all instances.
        if (PreferenceStore.getBoolean(c4, "aiq_geofencing_capable", false) != isCapable
            || SdkConfig.appId != cachedAppId
            || SdkConfig.getInstance(c4).getUserId() != cachedUserId
        ) {
            SdkConfig.getInstance(c4).putBoolean(isCapable, "aiq_geofencing_capable")
            cachedAppId = SdkConfig.appId
            cachedUserId = SdkConfig.getInstance(c4).getUserId()
            Logger2.shared.debug(
                "update geofence capability: %s=%b, %s, %s",
                "aiq_geofencing_capable",
                isCapable,
                cachedAppId,
                cachedUserId
            )
        }
        // The local flag is written on every call, changed or not.
        PreferenceStore.putBoolean(c4, "aiq_geofencing_capable", isCapable)
        return isCapable
    }

    companion object {
        @JvmField
        var cachedAppId: String? = null

        @JvmField
        var cachedUserId: String? = null
    }
}
