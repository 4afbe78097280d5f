package com.lanvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.di.AppComponent2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: the process starts as Android starts it. Robolectric creates the Application the
 * manifest names and runs its onCreate before the test.
 */
@RunWith(RobolectricTestRunner.class)
public class WemoApplicationTest {

    @Test
    public void appStartRunsOnCreateWithItsGraphAndLifecycleListener() {
        // The manifest's application is WemoApplication, and onCreate ran without error.
        WemoApplication app = (WemoApplication) RuntimeEnvironment.getApplication();

        // onCreate took its session from the application component.
        AppComponent2 component = app.getAppComponent();
        assertNotNull(component);
        assertSame(app, app.getApplicationContext());
        assertSame(component.bookingRepo.get(), app.sessionManager);

        // The lifecycle listener is registered on the process lifecycle.
        ApplicationLifecycleListener listener = app.lifecycleListener;
        assertNotNull(listener);
        assertSame(app, listener.getSessionHolder());
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        assertTrue(registry.getObserverCount() >= 1);

        // What the listener does on the process events: going to the background stores the time,
        // coming back as a signed-out user issues a new launch ID.
        SharedPreferences prefs = app.sessionManager.getTokenStorage().preferences;
        listener.onStop(ProcessLifecycleOwner.get());
        long background = prefs.getLong("last-enter-background-time", -1);
        assertNotEquals(-1L, background);
        listener.onStart(ProcessLifecycleOwner.get());
        String launchId = prefs.getString("user-launch-id", "");
        assertEquals(36, launchId.length());
        assertEquals(-1L, prefs.getLong("last-enter-background-time", -1));
    }
}
