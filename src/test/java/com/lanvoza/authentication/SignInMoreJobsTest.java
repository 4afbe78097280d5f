package com.lanvoza.authentication;

import static com.lanvoza.authentication.Launcher.launch;
import static com.lanvoza.authentication.Launcher.shown;
import static com.lanvoza.authentication.Launcher.state;
import static com.lanvoza.authentication.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import app.analytics.ShadowFirebaseAnalytics;
import app.core.SessionManager2;
import app.deeplink.ShadowFirebaseMessaging;
import app.network.ServerConfig;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.account.settings.AccountSettingsActivity;
import com.lanvoza.maincontainer.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import maps.standin.StandInMapSurface;
import stubs.backend.BackendStandIn;

/** The jobs of the start 5-7, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = {"com.google.firebase.messaging"})
public class SignInMoreJobsTest {
    // Each test gets its own instance; state(...) builds failure messages from it, and called(...)
    // reads the requests it logged.
    private BackendStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = BackendStandIn.start();
        // Every app call goes to this URL unless a test points ServerConfig elsewhere, as the test
        // that leaves the start does with its own socket.
        ServerConfig.useServer(standIn.url());
    }

    @After
    public void stopStandIn() {
        standIn.close();
    }

    /** Signed in on this device as the sign-in's token exchange (app.authentication.TokenExchanger) leaves it. */
    private SessionManager2 signedIn(String idCard, String phone) {
        // The session manager is read from the application, so later isLoggedIn checks look at the
        // same object the app signs out.
        Launcher.signedIn(standIn, idCard, phone);
        return ((WemoApplication) RuntimeEnvironment.getApplication()).sessionManager;
    }

    /** The activity [from] started last, built and shown as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a test that only
        // wants to look uses peekNextStartedActivity before calling this.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        // Compares class names, so starting a different screen fails here with both names in the
        // message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the views exist before
        // the caller touches them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Launcher.windowShown(activity);
        return activity;
    }

    private static boolean called(BackendStandIn standIn, String call) {
        // Prefix match: "POST /v24/users/me/support {" needs a logged body right after that path,
        // so it does not match "/support/verify".
        return standIn.received().stream().anyMatch(r -> r.startsWith(call));
    }

    // job 5: on the SMS code screen the user asks customer service for help; once support has a
    // code for the account (sent to its phone here), typing it signs in and opens the main screen
    // (a wrong code shows the hint first)
    @Test
    public void quickLoginWithTheCodeFromSupportOpensTheMainScreen() throws Exception {
        // The field below gets the local form 0944555666, while lastCodeSentTo looks up the stored
        // +886 form of the same phone.
        standIn.put("users", "{\"id\":\"u-help\",\"idcard\":\"D123456782\",\"userStatus\":2,"
                + "\"isPhoneVerified\":true,\"phone\":\"+886944555666\"}");
        Activity activity = launch();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.loginFragment));
        activity.findViewById(R.id.btn_reset_monthly_plan).performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkIdNumberFragment));
        ((EditText) activity.findViewById(R.id.id_number_input)).setText("D123456782");
        activity.findViewById(R.id.next_button).performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkPhoneNumberFragment));
        ((EditText) activity.findViewById(R.id.et_phone_no)).setText("0944555666");
        // Clicks only once the button has enabled, since a click on a disabled button does
        // nothing.
        assertTrue(waitFor(activity.findViewById(R.id.btn_next)::isEnabled));
        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.submitSmsCodeFragment));
        // Kept only to prove later that support issues a different code.
        String smsCode = standIn.lastCodeSentTo("+886944555666");

        // no SMS arrives: contact support; closing the call notice asks whether support has a code
        activity.findViewById(R.id.contact_support).performClick();
        // The contact-support click must open an alert dialog; its positive button leads on to the
        // support-code screen.
        assertTrue(state(activity, standIn), waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(called(standIn, "POST /v24/users/me/support {"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.submitQuickLoginCodeFragment));
        // Read from the same phone again; because it must differ from smsCode, the screen cannot
        // be reusing the SMS code.
        String supportCode = standIn.lastCodeSentTo("+886944555666");
        assertNotNull(supportCode);
        assertFalse(supportCode.equals(smsCode));

        EditText code = activity.findViewById(R.id.code_input);
        // Always differs from supportCode: if support sent 000000 the wrong try is 111111,
        // otherwise it is 000000.
        code.setText(supportCode.equals("000000") ? "111111" : "000000");
        // The code is only set as text, with no submit click, so the screen acts on the text
        // itself; the wrong code must first show the failure view.
        assertTrue(state(activity, standIn), waitFor(() -> activity.findViewById(R.id.verify_failed_view).getVisibility() == View.VISIBLE));
        code.setText(supportCode);
        // The start finishing marks the sign-in as done; after that, both the verify call and the
        // token exchange must have been logged.
        assertTrue(state(activity, standIn), waitFor(activity::isFinishing));
        assertTrue(called(standIn, "POST /v24/users/me/support/verify"));
        assertTrue(called(standIn, "POST /v24/users/me/exchange"));
        Intent main = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(state(activity, standIn), MainActivity.class.getName(), main.getComponent().getClassName());
    }

    // job 6: the stand-in publishes new terms; a signed-in start shows them, and agreeing sends the
    // agreement and opens the main screen
    @Test
    public void updatedTermsAreShownAndAgreeingOpensTheMainScreen() throws Exception {
        // The session exists before the new terms are published, so the start meets them on its
        // signed-in path rather than during sign-in.
        signedIn("C123456789", "0933444555");
        standIn.put("terms", "{\"id\":\"tos-2025\",\"htmlUrl\":\"" + standIn.url() + "/terms/2025.html\",\"version\":\"2025\"}");

        Activity activity = launch();
        // Waits for the switch as well as the destination, so the switch is in the layout before
        // it is clicked.
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.fragment_destination_id_tos_update
                && activity.findViewById(R.id.sw_terms_agree) != null));
        View agree = activity.findViewById(R.id.link_button);
        // The agree button starts disabled, and the switch click alone, with no wait, must enable
        // it.
        assertFalse("agree enabled before the switch", agree.isEnabled());
        activity.findViewById(R.id.sw_terms_agree).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();
        assertTrue(state(activity, standIn), waitFor(activity::isFinishing));
        // Exact match, body included, so the id sent must be the one published above.
        assertTrue(standIn.received().contains("POST /v24/users/me/terms/agree {\"id\":\"tos-2025\"}"));
        Intent main = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    // job 7: a signed-in start skips the sign-in and opens the main screen; signing out (account tab,
    // settings, log out, confirm) returns to the sign-in choice
    @Test
    public void aSignedInStartOpensTheMainScreenAndSigningOutReturnsToTheSignInChoice() throws Exception {
        SessionManager2 session = signedIn("A123456789", "0912345678");
        StandInMapSurface.install();

        Activity start = launch();
        assertTrue(state(start, standIn), waitFor(start::isFinishing));
        // No login call plus a status check show that the start skipped the sign-in choice.
        assertFalse("the sign-in choice was shown", standIn.received().stream().anyMatch(r -> r.startsWith("POST /v24/users/login")));
        assertTrue(called(standIn, "GET /v24/users/me/status"));
        MainActivity main = next(start, MainActivity.class);
        // The tabs are used only after the first one enables.
        assertTrue(waitFor(() -> main.bottomNavigationView.getMenu().getItem(0).isEnabled()));

        main.bottomNavigationView.setSelectedItemId(R.id.menu_bottom_nav_accounts);
        assertTrue(waitFor(() -> main.findViewById(R.id.user_settings_text_view) != null
                && main.findViewById(R.id.user_settings_text_view).isShown()));
        main.findViewById(R.id.user_settings_text_view).performClick();
        AccountSettingsActivity settings = next(main, AccountSettingsActivity.class);
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // One second of queued main-looper work lets anything the settings page starts on its own
        // appear; the assertNull depends on it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("the settings page restarted the sign-in before signing out", Shadows.shadowOf(settings).peekNextStartedActivity());
        // Runs the log-out item through the toolbar menu rather than clicking a view.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_account_logout, 0));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // peek rather than get leaves the intent queued for next() below.
        assertTrue(waitFor(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null));
        assertTrue(called(standIn, "GET /v24/users/me/logout"));
        assertFalse(session.isLoggedIn());
        Intent again = Shadows.shadowOf(settings).peekNextStartedActivity();
        // The default false makes a missing extra fail.
        assertTrue(again.getBooleanExtra("key_skip_splash", false));
        AuthenticationActivity signIn = next(settings, AuthenticationActivity.class);
        // With the session cleared, the new sign-in must land on the login choice.
        assertTrue(state(signIn, standIn), waitFor(() -> shown(signIn).getId() == R.id.loginFragment));
    }

    // job 7: a signed-in start from a notification's tap that is left while its state
    // check still waits for the server keeps the rider signed in
    @Test
    public void leavingTheStartWhileItsStateCheckWaitsKeepsTheRiderSignedIn() throws Exception {
        SessionManager2 session = signedIn("A123456789", "0912345678");
        // a server that takes the calls but has not answered yet
        try (java.net.ServerSocket slow = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            // The socket accepts connections (backlog 50) but nothing reads or answers them, so
            // the start's state check stays pending.
            ServerConfig.useServer("http://127.0.0.1:" + slow.getLocalPort());
            // Built as a notification tap would start it, with key_skip_splash true, and not
            // through launch().
            Intent tap = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("key_skip_splash", true);
            ActivityController<AuthenticationActivity> start = Robolectric.buildActivity(AuthenticationActivity.class, tap).setup();
            // Gives the start a second of looper time so its state check is sent and left waiting.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // finish() first, so the pause, stop and destroy that follow run with isFinishing
            // true; the idle after lets any queued work run before the session is checked.
            start.get().finish();
            start.pause().stop().destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue("leaving the start signed the rider out", session.isLoggedIn());
        }
    }

    // job 7: a signed-in start with the app's notifications off asks for them; allowing
    // them is logged as agreed
    @Test
    @Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = {"com.google.firebase.analytics"})
    public void allowingNotificationsWhenTheStartAsksIsLoggedAsAgreed() throws Exception {
        signedIn("A123456789", "0912345678");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off, the signed-in start goes to the permission request screen.
        Shadows.shadowOf(notifications).setNotificationsEnabled(false);

        Activity start = launch();
        assertTrue(state(start, standIn), waitFor(() -> shown(start).getId() == R.id.notificationPermissionRequestFragment
                && start.findViewById(R.id.first_button) != null));
        // Clears earlier events, so the one found below comes from this click and its answer.
        ShadowFirebaseAnalytics.reset();
        start.findViewById(R.id.first_button).performClick();
        // The click must have asked for a runtime permission; its request code and names are
        // reused to answer it.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(start).getLastRequestedPermission();
        assertNotNull("no permission asked for", asked);
        // the rider allows
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Shadows.shadowOf(notifications).setNotificationsEnabled(true);
        // Robolectric records permission requests without answering them, so the result is passed
        // to the callback directly with one granted entry.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        ShadowFirebaseAnalytics.Event allow = ShadowFirebaseAnalytics.events.stream()
                .filter(e -> e.name.equals("notification_allow")).findFirst().orElse(null);
        // On failure the message lists every logged event.
        assertNotNull(String.valueOf(ShadowFirebaseAnalytics.events), allow);
        // The action parameter must be exactly the string the app logs for this answer.
        assertEquals("開啟且最後同意", allow.params.getString("action"));
    }
}
