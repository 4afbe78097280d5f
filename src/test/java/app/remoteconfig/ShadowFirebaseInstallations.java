package app.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Installations stand-in for tests: the remote config fetch first asks Firebase Installations
 * (a Google server) for this install's id and token; this shadow answers at once.
 */
@Implements(FirebaseInstallations.class)
public class ShadowFirebaseInstallations {

    @Implementation
    protected Task<String> getId() {
        return Tasks.forResult("standin-installation-id");
    }

    @Implementation
    protected Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        return Tasks.forResult(InstallationTokenResult.builder()
                .setToken("standin-installation-token")
                .setTokenCreationTimestamp(now)
                .setTokenExpirationTimestamp(now + 3_600_000L)
                .build());
    }
}
