package com.minevel.aiqua.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;

import j7.AiquaSdk;
import j7.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message that reaches the app's FCM service is handed to the marketing SDK. */
@RunWith(RobolectricTestRunner.class)
public class QGFcmListenerServiceTest {

    @Test
    public void pushMessageReachesTheMarketingSdk() {
        QGFcmListenerService service = Robolectric.buildService(QGFcmListenerService.class).get();
        AiquaSdk sdk = AiquaSdk.getInstance(service.getApplicationContext());
        sdk.receivedMessages.clear();
        Logger.lines.clear();

        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("nid", "42")
                .addData("message", "Your scooter is waiting")
                .build();
        service.onMessageReceived(message);

        assertEquals(1, sdk.receivedMessages.size());
        assertEquals("42", sdk.receivedMessages.get(0).getData().get("nid"));
        // The stand-in does not claim the message, so the service logs it as unexpected.
        assertEquals(1, Logger.lines.size());
        assertTrue(Logger.lines.get(0).contains("Received unexpected message"));
        assertTrue(Logger.lines.get(0).contains("Your scooter is waiting"));
    }
}
