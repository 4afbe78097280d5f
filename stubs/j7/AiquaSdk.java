/*
 * Stand-in for the bundled marketing SDK's (AIQUA) main entry object, imported by the app as
 * j7.AiquaSdk. The SDK's own class is not in the tree and no registry serves it.
 * It records the push messages it was handed, so tests can read them back. A message with a
 * "title" (the SDK's own display payload: "title", "message", "deepLink") is shown as the SDK would
 * show it, here on the app's message channel (app.core.NotificationHelper.showMessageNotification,
 * tapping opens the link), and taken as the SDK's own; the SDK's display classes are not in the tree.
 */
package j7;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AiquaSdk {
    private static AiquaSdk instance;

    /** Every message handleMessage was given, oldest first. */
    public final List<RemoteMessage> receivedMessages = Collections.synchronizedList(new ArrayList<>());

    /** Whether handleMessage reports the message as the SDK's own; a test may set it. */
    public volatile boolean handlesMessages = false;

    public final Context context;

    private AiquaSdk(Context context) {
        this.context = context;
    }

    public static synchronized AiquaSdk getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One SDK per application (a new one when the process's application is another).
        if (instance == null || instance.context != application) {
            instance = new AiquaSdk(application);
        }
        return instance;
    }

    /** Records the message; returns true when the SDK takes it as its own (see handlesMessages). */
    public boolean handleMessage(RemoteMessage message) {
        receivedMessages.add(message);
        java.util.Map<String, String> data = message.getData();
        if (data.get("title") != null) {
            com.lanvoza.WemoApplication application = (com.lanvoza.WemoApplication) context;
            application.getAppComponent().createWebHelper()
                    .showMessageNotification(null, data.get("title"), data.get("message"), data.get("deepLink"), data);
            return true;
        }
        return handlesMessages;
    }
}
