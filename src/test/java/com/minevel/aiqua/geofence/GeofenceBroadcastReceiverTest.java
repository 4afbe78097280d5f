/*
 * Builds intents that carry a transition type and a marshalled Geofence under the location extras,
 * and hands them to GeofenceBroadcastReceiver.onReceive. It then reads the
 * processedGeofencingEvents list from GeofenceEventProcessingKt. That list outlives each test, so
 * it is cleared before every one. An entering transition must arrive there as exactly one event,
 * carrying its type and request id. An intent that also carries gms_error_code must leave the list
 * empty.
 */
package com.minevel.aiqua.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** A geofence transition delivered by Play services reaches the marketing SDK's processing. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastReceiverTest {

    @Before
    public void setUp() {
        GeofenceEventProcessingKt.getProcessedGeofencingEvents().clear();
    }

    private static Intent transition(int transitionType, String requestId) {
        Geofence fence = new Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(25.0330, 121.5654, 150f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(bytes);
        return new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transitionType)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
    }

    @Test
    public void enteringAGeofenceIsHandedToTheSdk() {
        Context context = RuntimeEnvironment.getApplication();
        new GeofenceBroadcastReceiver().onReceive(context, transition(Geofence.GEOFENCE_TRANSITION_ENTER, "store-42"));
        // The main looper is idled before the list is read, so any work the receiver posted there
        // has run.
        ShadowLooper.idleMainLooper();

        assertEquals(1, GeofenceEventProcessingKt.getProcessedGeofencingEvents().size());
        GeofencingEvent event = GeofenceEventProcessingKt.getProcessedGeofencingEvents().get(0);
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, event.getGeofenceTransition());
        assertEquals("store-42", event.getTriggeringGeofences().get(0).getRequestId());
    }

    @Test
    public void anErrorEventIsNotProcessed() {
        Context context = RuntimeEnvironment.getApplication();
        // The only change from a normal transition intent is the added gms_error_code extra
        // (besides the exit type), which isolates the error path.
        Intent intent = transition(Geofence.GEOFENCE_TRANSITION_EXIT, "store-42").putExtra("gms_error_code", 1000);
        new GeofenceBroadcastReceiver().onReceive(context, intent);
        ShadowLooper.idleMainLooper();

        assertTrue(GeofenceEventProcessingKt.getProcessedGeofencingEvents().isEmpty());
    }
}
