/*
 * Receives geofence broadcasts, checks the GeofencingEvent they carry and passes valid ones to
 * processGeofencingEvent in a coroutine on the main dispatcher. A null context, null intent, error
 * code or empty trigger list each ends the call, after at most one log line.
 */
package com.minevel.aiqua.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel

import com.google.android.gms.location.GeofencingEvent


import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import location.GeofenceErrorMessages

import app.lifecycle.Logger2.logger

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            logger.error("Context in GeofenceBroadcastReceiver is null")
            return
        }

        // Read the geofencing event from the intent extras.
        val event: GeofencingEvent? = if (intent == null) null else GeofencingEvent.fromIntent(intent)

        if (event != null) {
            // Handle the errors of geofence monitoring.
            val errorCode = event.errorCode
            // Any code other than -1 is treated as a monitoring error and is only logged.
            if (errorCode != -1) {
                // Get the error message.
                val errorMessage = GeofenceErrorMessages.getErrorString(errorCode)
                logger.warn(errorMessage)
                return
            }

            val triggeringGeofences = event.triggeringGeofences as List<*>?
            if (triggeringGeofences == null || triggeringGeofences.isEmpty()) {
                logger.warn("No geofence trigger found")
                return
            }

            logger.debug("Start processing geofencing event:" + triggeringGeofences + "," + event.geofenceTransition)
            // This scope has no job tied to the receiver, and the work is posted to the main
            // dispatcher, so it runs after this call rather than inside it.
            CoroutineScope(Dispatchers.Main).launch {
                processGeofencingEvent(event, context)
            }
        }
    }
}
