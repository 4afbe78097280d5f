package com.lanvoza.authentication;

// DRAFT (start): move to src/test/java/com/lanvoza/authentication/ once com/lanvoza/authentication,
// app/login*, app/auth, quicklogin, app/base (splash) and the app graph (WemoApplication) are in
// build-sources.txt and the manifest names com.lanvoza.WemoApplication. Not compiled yet.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.network.ServerConfig;
import com.lanvoza.R;
import com.lanvoza.maincontainer.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private BackendStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = BackendStandIn.start();
        ServerConfig.INSTANCE.useServer(standIn.url());
    }

    @After
    public void stopStandIn() {
        standIn.close();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** The Play-services check shows an error dialog under Robolectric; cancelling it lets the splash go on. */
    private static void cancelPlayServicesDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        idle();
    }

    private static NavController nav(AuthenticationActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((NavHostFragment) host).getNavController();
    }

    // job 1: splash, startup checks, then the sign-in choice
    @Test
    public void openingTheAppEndsOnTheSignInChoice() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        idle();
        cancelPlayServicesDialog();
        idle();
        assertEquals(R.id.loginFragment, nav(activity).getCurrentDestination().getId());
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("GET /api/app/public")));
    }

    // job 1: an outage answer shows its dialog
    @Test
    public void anOutageShowsTheServiceNotice() {
        standIn.put("appService", "{\"id\":\"current\",\"service\":{\"isAvailable\":false,\"isOutage\":true,"
                + "\"announcement\":{\"entryUrl\":\"" + standIn.url() + "/outage\"}}}");
        Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        idle();
        cancelPlayServicesDialog();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
    }

    // job 7: a signed-in start skips the sign-in and opens the main screen
    @Test
    public void aSignedInStartOpensTheMainScreen() {
        // sign-in state as left by the token exchange (PreferenceStore "token" / "refresh-token-key")
        com.google.gson.JsonObject tokens = standIn.signIn("A123456789", "+886912345678");
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        // TODO(start): write tokens through app.core.PreferenceStore once the graph is built.
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        idle();
        cancelPlayServicesDialog();
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
