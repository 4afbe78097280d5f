package com.minevel.aiqua.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel

import androidx.activity.result.h_2

import com.google.android.gms.internal.location.zzbh

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import location.GeofenceErrorMessages

import logging.Logger

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context the event cannot be processed, so it is dropped after logging.
        if (context == null) {
            Logger.error("Context in GeofenceBroadcastReceiver is null")
            return
        }

        // Read the geofencing event from the intent extras.
        val event: h_2? = if (intent == null) {
            null
        } else {
            val errorCode = intent.getIntExtra("gms_error_code", -1)
            var transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1)
            // Only transitions 1, 2 and 4 are kept. Any other value, or a missing extra, becomes
            // -1.
            if (transition == -1 || transition != 1 && transition != 2 && transition != 4) {
                transition = -1
            }
            val serializedGeofences =
                intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list") as ArrayList<*>?
            val geofences: ArrayList<zzbh>? = if (serializedGeofences == null) {
                null
            } else {
                val list = ArrayList<zzbh>(serializedGeofences.size)
                for (index in 0 until serializedGeofences.size) {
                    // Each list entry holds a parcel's raw bytes, which are read back into a
                    // geofence object.
                    val bytes = serializedGeofences[index] as ByteArray
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(bytes, 0, bytes.size)
                    // unmarshall leaves the position at the end of the data, so it must go back to
                    // 0 before reading.
                    parcel.setDataPosition(0)
                    val geofence = zzbh.CREATOR.createFromParcel(parcel)
                    parcel.recycle()
                    list.add(geofence)
                }
                list
            }
            val location = intent.getParcelableExtra<Location>("com.google.android.location.intent.extra.triggering_location")
            h_2(errorCode, transition, geofences, location)
        }

        if (event != null) {
            // Handle the errors of geofence monitoring.
            val errorCode = event.a
            // -1 is the default when the error extra is absent. Any other code ends handling after
            // the message is logged.
            if (errorCode != -1) {
                // Get the error message.
                val errorMessage = GeofenceErrorMessages.getErrorString(errorCode)
                Logger.warn(errorMessage)
                return
            }

            val triggeringGeofences = event.c as List<*>?
            if (triggeringGeofences == null || triggeringGeofences.isEmpty()) {
                Logger.warn("No geofence trigger found")
                return
            }

            Logger.debug("Start processing geofencing event:" + triggeringGeofences + "," + event.b)
            // onReceive returns before this work finishes, because it runs later on the main
            // dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                processGeofencingEvent(event, context)
            }
        }
    }
}
