/*
 * Stand-in for the bundled marketing SDK's (AIQUA) main entry object, imported by the app as
 * j7.AiquaSdk. The SDK's own class is not in the tree and no registry serves it.
 * It only records the push messages it was handed, so tests can read them back.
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
        if (instance == null) {
            instance = new AiquaSdk(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Records the message; returns true when the SDK takes it as its own (see handlesMessages). */
    public boolean handleMessage(RemoteMessage message) {
        receivedMessages.add(message);
        return handlesMessages;
    }
}
