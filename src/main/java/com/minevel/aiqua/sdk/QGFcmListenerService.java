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

    /**
     * FCM handed this device a new token: it goes on the app's event bus (app.core.DisposableHolder),
     * where FcmTokenManager saves it and, signed in, sends it to the backend.
     */
    @Override
    public void onNewToken(String token) {
        com.lanvoza.WemoApplication application = (com.lanvoza.WemoApplication) getApplication();
        ((app.core.DisposableHolder) application.getAppComponent().disposableHolderProvider.get()).disposables
                .onNext(new app.core.FcmTokenUpdate(token));
    }
}
