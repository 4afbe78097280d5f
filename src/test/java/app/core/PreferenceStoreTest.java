package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.location.Location;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session's storage (job 3, storage half): what the session writes under its keys is read back
 * by a store built later over the same application, as after a restart, and a removed key is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void tokenAndLaunchIdSurviveANewStoreAndRemovedKeysAreGone() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStore(app, new Gson());
        // Nothing stored yet (an earlier test's activity may have let the app's lifecycle listener
        // write a launch id): the token reads as "", and so does the launch id.
        store.getSharedPreferences().edit().clear().commit();
        assertEquals("", store.getToken());
        assertEquals("", store.getUserLaunchId());
        assertNull(store.getUserLocation());
        assertNull(store.getSentryToken());

        // What sign-in and the lifecycle listener write.
        store.getSharedPreferences().edit()
                .putString("token", "access-1")
                .putString("user-launch-id", "launch-1")
                .putFloat("user-location-latitude", 25.03f)
                .putFloat("user-location-longitude", 121.56f)
                .commit();

        // A store built later over the same application (a restarted graph) reads the same values.
        PreferenceStore restarted = new PreferenceStore(app, new Gson());
        assertEquals("access-1", restarted.getToken());
        assertEquals("launch-1", restarted.getUserLaunchId());
        Location location = restarted.getUserLocation();
        assertNotNull(location);
        assertEquals(25.03, location.getLatitude(), 1e-4);
        assertEquals(121.56, location.getLongitude(), 1e-4);

        // Removing a key takes it out for every store.
        restarted.removePreference("token");
        assertFalse(store.preferences.contains("token"));
        assertEquals("", store.getToken());
        // Removing an absent key changes nothing.
        restarted.removePreference("token");
        assertEquals("launch-1", store.getUserLaunchId());
    }
}
