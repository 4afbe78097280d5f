/*
 * Stand-in for the bundled marketing SDK's (AIQUA) geofence processing, which would report the
 * entered/exited geofences to the SDK's server. The SDK's code is not in the tree and no
 * registry serves it. It records each event it was handed, so tests can read them back.
 */
package com.minevel.aiqua.geofence

import android.content.Context
import com.google.android.gms.location.GeofencingEvent
import java.util.Collections

/** Every geofencing event handed to processGeofencingEvent, oldest first. */
val processedGeofencingEvents: MutableList<GeofencingEvent> = Collections.synchronizedList(ArrayList())

suspend fun processGeofencingEvent(event: GeofencingEvent, context: Context) {
    processedGeofencingEvents.add(event)
}
