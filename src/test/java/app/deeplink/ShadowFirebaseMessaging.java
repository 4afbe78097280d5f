package app.deeplink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Push messaging stand-in for tests: FCM hands out this device's registration token from
 * Google's servers; this shadow hands out {@link #token} instead.
 * Use with {@code @Config(shadows = ShadowFirebaseMessaging.class,
 * instrumentedPackages = {"com.google.firebase.messaging"})}.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    public static volatile String token = "standin-fcm-token";

    @Implementation
    protected Task<String> getToken() {
        // FCM answers later (on the main thread here), with the token it holds when it answers.
        return Tasks.call(() -> token);
    }

    @Implementation
    protected Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}
