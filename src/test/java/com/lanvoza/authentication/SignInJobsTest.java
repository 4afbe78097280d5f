package com.lanvoza.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import app.network.ServerConfig;
import com.lanvoza.R;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendStandIn;

/** The jobs of the start (issue 6), each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private BackendStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = BackendStandIn.start();
        ServerConfig.useServer(standIn.url());
    }

    @After
    public void stopStandIn() {
        standIn.close();
    }

    /** Runs the main looper (animation clock included) while the app's background calls answer. */
    private static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** The launcher activity of the manifest, started as Android would. */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", intent);
        assertEquals(AuthenticationActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        windowShown(activity);
        return activity;
    }

    /**
     * Robolectric attaches the views before the window counts as visible and does not tell them when
     * it becomes visible (Android does, through ViewRootImpl); a Lottie view would keep its autoplay
     * parked. This is the call Android makes then.
     */
    private static void windowShown(Activity activity) {
        try {
            java.lang.reflect.Method dispatch = android.view.View.class.getDeclaredMethod("dispatchVisibilityAggregated", boolean.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity.getWindow().getDecorView(), true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static NavDestination shown(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((AuthenticationActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        NavController nav = host.getNavController();
        return nav.getCurrentDestination();
    }

    private static String state(Activity activity, BackendStandIn standIn) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return "screen=" + shown(activity) + " dialog=" + (dialog == null ? null : dialog.getClass().getName()
                + (dialog instanceof AlertDialog ? " " + Shadows.shadowOf(dialog) : "")) + " calls=" + standIn.received();
    }

    // job 1: splash and startup checks; an outage notice closes the app, else the sign-in choice
    @Test
    public void openingTheAppRunsTheStartupChecksThenShowsTheSignInChoice() throws Exception {
        standIn.put("appService", "{\"id\":\"current\",\"service\":{\"status\":2},"
                + "\"announcement\":{\"entryUrl\":\"" + standIn.url() + "/outage\"}}");
        Activity first = launch();
        boolean noticed = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(state(first, standIn), noticed);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(state(first, standIn), first.getString(R.string.service_outage_message),
                ((android.widget.TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(first::isFinishing);
        assertTrue(first.isFinishing());

        // the service is back: the checks pass and the sign-in choice shows
        standIn.put("appService", "{\"id\":\"current\",\"service\":{\"status\":0}}");
        Activity second = launch();
        assertTrue(state(second, standIn), waitFor(() -> shown(second).getId() == R.id.loginFragment));
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("GET /app-android/user-app/prod/androidVersion")));
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("GET /v24/appConfig/entryAnnouncement/public")));
    }
}
