package com.lanvoza.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lanvoza.authentication.Launcher.launch;
import static com.lanvoza.authentication.Launcher.screen;
import static com.lanvoza.authentication.Launcher.shown;
import static com.lanvoza.authentication.Launcher.state;
import static com.lanvoza.authentication.Launcher.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.deeplink.ShadowFirebaseMessaging;
import app.login.state.EmailVerifyViewModel;
import app.network.ServerConfig;
import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.R;
import com.lanvoza.maincontainer.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendStandIn;

/**
 * The jobs of the start, each from the launcher against the backend stand-in. FCM is the
 * stand-in ShadowFirebaseMessaging: the sign-in sends the device's push token, which Google Play
 * services (not in Robolectric) would give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = {"com.google.firebase.messaging"})
public class SignInJobsTest {
    // Replaced in startStandIn before each test and closed in stopStandIn after it.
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

    // job 1: splash and startup checks; an outage notice closes the app, else the sign-in choice
    @Test
    public void openingTheAppRunsTheStartupChecksThenShowsTheSignInChoice() throws Exception {
        // Seeded before launch because the startup check reads appService; status 2 with an
        // announcement is the case this test expects to end in the outage notice.
        standIn.put("appService", "{\"id\":\"current\",\"service\":{\"status\":2},"
                + "\"announcement\":{\"entryUrl\":\"" + standIn.url() + "/outage\"}}");
        Activity first = launch();
        // The notice shows only after the checks answer, so the latest dialog is polled instead of
        // being read once.
        boolean noticed = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(state(first, standIn), noticed);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(state(first, standIn), first.getString(R.string.service_outage_message),
                ((android.widget.TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // The positive button closes the app, and the activity finishes.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait's result is ignored here; the next line asserts the same condition.
        waitFor(first::isFinishing);
        assertTrue(first.isFinishing());

        // the service is back: the checks pass and the sign-in choice shows
        standIn.put("appService", "{\"id\":\"current\",\"service\":{\"status\":0}}");
        Activity second = launch();
        assertTrue(state(second, standIn), waitFor(() -> shown(second).getId() == R.id.loginFragment));
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("GET /app-android/user-app/prod/androidVersion")));
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("GET /v24/appConfig/entryAnnouncement/public")));
    }

    /** From the sign-in choice: phone sign-in starts with the ID number check. */
    private static void enterIdNumber(Activity activity, BackendStandIn standIn, String idNumber) {
        // Waits for the sign-in choice first, so it can follow launch directly; after the click it
        // does not wait, and callers wait for the next screen themselves.
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.loginFragment));
        activity.findViewById(R.id.btn_reset_monthly_plan).performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkIdNumberFragment));
        ((EditText) activity.findViewById(R.id.id_number_input)).setText(idNumber);
        activity.findViewById(R.id.next_button).performClick();
    }

    // job 2: phone number and SMS code; a malformed number keeps Next disabled, a wrong code shows
    // its hint, the right code signs in and opens the main screen
    @Test
    public void signingInWithPhoneAndSmsCodeOpensTheMainScreen() throws Exception {
        // The phone is stored in +886 form, the key that lastCodeSentTo uses below.
        standIn.put("users", "{\"id\":\"u-phone\",\"idcard\":\"A123456789\",\"userStatus\":2,"
                + "\"isPhoneVerified\":true,\"phone\":\"+886912345678\"}");
        Activity activity = launch();
        enterIdNumber(activity, standIn, "A123456789");
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkPhoneNumberFragment));

        EditText phone = activity.findViewById(R.id.et_phone_no);
        View next = activity.findViewById(R.id.btn_next);
        // Good, malformed, good again: each change is awaited because Next's state is set after
        // the text changes, and the messages describe the failure.
        phone.setText("0912345678");
        assertTrue("Next stays disabled for a good number", waitFor(next::isEnabled));
        phone.setText("091234");
        // "091234" is too short to be a valid number.
        assertTrue("Next enabled for a malformed number", waitFor(() -> !next.isEnabled()));
        phone.setText("0912345678");
        assertTrue(waitFor(next::isEnabled));
        next.performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.submitSmsCodeFragment
                && standIn.lastCodeSentTo("+886912345678") != null
                && ((TextView) activity.findViewById(R.id.send_success_info)).length() > 0));
        String code = standIn.lastCodeSentTo("+886912345678");

        EditText codeInput = activity.findViewById(R.id.et_verification_code);
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(state(activity, standIn), waitFor(() -> activity.findViewById(R.id.verify_code_wrong).getVisibility() == View.VISIBLE));
        // A wrong code shows the hint and keeps the SMS screen.
        assertEquals(R.id.submitSmsCodeFragment, shown(activity).getId());

        // The right code, typed with no button press, signs in, and success finishes this
        // activity.
        codeInput.setText(code);
        assertTrue(state(activity, standIn), waitFor(activity::isFinishing));
        // Robolectric records the intents an activity starts; the next one must name MainActivity.
        Intent main = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(state(activity, standIn), MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("POST /v24/users/me/exchange")));
    }

    /** The phone number step and the SMS code the stand-in sent there. */
    private static void enterPhoneAndSmsCode(Activity activity, BackendStandIn standIn, String localNumber, String fullNumber) {
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkPhoneNumberFragment));
        ((EditText) activity.findViewById(R.id.et_phone_no)).setText(localNumber);
        View next = activity.findViewById(R.id.btn_next);
        assertTrue(state(activity, standIn), waitFor(next::isEnabled));
        next.performClick();
        // the code counts once the app holds the stand-in's answer (it then shows the masked number)
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.submitSmsCodeFragment
                && standIn.lastCodeSentTo(fullNumber) != null
                && ((TextView) activity.findViewById(R.id.send_success_info)).length() > 0));
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(standIn.lastCodeSentTo(fullNumber));
    }

    // Counts logged calls with the given prefix; it tells the first e-mail request apart from the
    // resend.
    private static long count(BackendStandIn standIn, String call) {
        return standIn.received().stream().filter(r -> r.startsWith(call)).count();
    }

    // job 3: a known account on a new device: after the SMS code the e-mail code (sent again on
    // "resend") signs in and opens the main screen
    @Test
    public void signingInWithEmailCodeAfterResendOpensTheMainScreen() throws Exception {
        // An account with a contactEmail and deviceId "old-phone", which the test treats as known
        // on another device; after the SMS code it expects the e-mail step.
        standIn.put("users", "{\"id\":\"u-mail\",\"idcard\":\"B123456780\",\"userStatus\":2,\"isPhoneVerified\":true,"
                + "\"phone\":\"+886922333444\",\"contactEmail\":\"rider@example.com\",\"deviceId\":\"old-phone\"}");
        Activity activity = launch();
        enterIdNumber(activity, standIn, "B123456780");
        enterPhoneAndSmsCode(activity, standIn, "0922333444", "+886922333444");

        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkEmailFragment));
        View send = activity.findViewById(R.id.continue_button);
        EditText email = activity.findViewById(R.id.email_input);
        // Nothing after the domain's name, so send stays off; the state is read right after
        // setText, with no wait.
        email.setText("rider@example");
        assertFalse(send.isEnabled());
        email.setText("rider@example.com");
        assertTrue(send.isEnabled());
        send.performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.submitEmailCodeFragment
                && ((TextView) activity.findViewById(R.id.message_text)).length() > 0));
        // The prefix ends in " {", so only the send request with its body counts; "POST
        // /v24/users/me/email/verify" differs right after "email" and is left out.
        assertEquals(1, count(standIn, "POST /v24/users/me/email {"));
        String first = standIn.lastCodeSentTo("rider@example.com");
        // The view model's verifyToken before the resend; a different token afterwards shows the
        // app holds the second answer.
        EmailVerifyViewModel codes = ((SubmitEmailCodeFragment) screen(activity)).getViewModel();
        String firstToken = codes.verifyToken;

        activity.findViewById(R.id.submit_button).performClick(); // resend
        // the new code counts once the app holds the stand-in's answer (its verify token)
        assertTrue(state(activity, standIn), waitFor(() -> count(standIn, "POST /v24/users/me/email {") == 2
                && !firstToken.equals(codes.verifyToken)));
        // Read only after the wait, so this is the code from the resend.
        String second = standIn.lastCodeSentTo("rider@example.com");
        assertNotNull(first);
        assertEquals(R.id.submitEmailCodeFragment, shown(activity).getId());
        // No exchange yet: the SMS code alone did not sign this device in.
        assertFalse(standIn.received().stream().anyMatch(r -> r.startsWith("POST /v24/users/me/exchange")));

        ((EditText) activity.findViewById(R.id.code_input)).setText(second);
        // The second code signs in, and the activity finishes with MainActivity as its next
        // intent.
        assertTrue(state(activity, standIn), waitFor(activity::isFinishing));
        Intent main = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(state(activity, standIn), MainActivity.class.getName(), main.getComponent().getClassName());
        // The e-mail code goes through verify before the exchange is logged.
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("POST /v24/users/me/email/verify")));
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("POST /v24/users/me/exchange")));
    }

    // job 4: the ID number step checks the number's form and sends it; a barred ID shows its
    // message; the foreigner-ID step sends its ID and the answer (a new account) leads to the
    // sign-up's phone step
    @Test
    public void theIdNumberAndForeignerIdStepsLeadToThePhoneStep() throws Exception {
        // loginForbidden on this ID: the login call is answered, and the test expects the
        // id_number_invalid toast with the ID step still shown.
        standIn.put("users", "{\"id\":\"u-barred\",\"idcard\":\"A123456789\",\"userStatus\":2,\"loginForbidden\":true}");
        Activity activity = launch();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.loginFragment));
        activity.findViewById(R.id.btn_reset_monthly_plan).performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkIdNumberFragment));
        EditText idNumber = activity.findViewById(R.id.id_number_input);
        View next = activity.findViewById(R.id.next_button);
        idNumber.setText("A123456789");
        // Next follows the text at once on this screen, so no wait is used.
        assertTrue(next.isEnabled());
        idNumber.setText("A123456788"); // check digit wrong
        assertFalse(next.isEnabled());
        idNumber.setText("A123456789");
        assertTrue(next.isEnabled());
        next.performClick();
        // String.valueOf turns a missing toast (null) into "null", which never equals the message,
        // so the wait keeps polling.
        assertTrue(state(activity, standIn), waitFor(() -> activity.getString(R.string.id_number_invalid)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The ID is matched as a substring of the logged request body.
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("POST /v24/users/login") && r.contains("\"idCard\":\"A123456789\"")));
        assertEquals(R.id.checkIdNumberFragment, shown(activity).getId());

        activity.findViewById(R.id.foreigner_button).performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkForeignerIdFragment));
        EditText foreignerId = activity.findViewById(R.id.foreigner_id_input);
        // Both ID screens use the next_button id.
        View foreignerNext = activity.findViewById(R.id.next_button);
        foreignerId.setText("AC01234567");
        assertTrue(foreignerNext.isEnabled());
        // "AC-0123" has a dash and fewer characters, and Next goes off.
        foreignerId.setText("AC-0123");
        assertFalse(foreignerNext.isEnabled());
        foreignerId.setText("AC01234567");
        assertTrue(foreignerNext.isEnabled());
        foreignerNext.performClick();
        assertTrue(state(activity, standIn), waitFor(() -> shown(activity).getId() == R.id.checkPhoneNumberFragment));
        // No user is seeded with this ID; the answer the test expects is a new account, which the
        // step_description text then shows.
        assertTrue(standIn.received().stream().anyMatch(r -> r.startsWith("POST /v24/users/login") && r.contains("\"idCard\":\"AC01234567\"")));
        // a new account: the phone step is the sign-up's first step
        assertEquals(activity.getString(R.string.new_users_step_1),
                ((TextView) activity.findViewById(R.id.step_description)).getText().toString());
    }
}
