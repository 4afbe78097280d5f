package com.minevel.aiqua.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import j7.Logger;
import j7.AiquaSdk;
import j7.LogLevel;

/**
 * Listener service for Firebase Cloud Messaging based notifications.
 */
public class QGFcmListenerService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Only messages the SDK declines to handle reach this branch. They are logged at debug
        // level and otherwise dropped.
        if (!AiquaSdk.getInstance(getApplicationContext()).handleMessage(message)) {
            Logger.log(LogLevel.DEBUG, "QGFcmListenerService", "Received unexpected message: " + message.getData());
        }
    }
}
