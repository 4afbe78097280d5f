package com.lanvoza.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.deeplink.ShadowFirebaseMessaging
import app.network.ServerConfig
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/**
 * The sign-up (jobs 7 and 11), from the launcher against the backend stand-in; run in the
 * sign-in tests' configuration (no camera stand-in), like their other launcher tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SignUpJobsTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
    }

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * False when the nav controller has no current destination: the safe call yields null, and
     * null never equals an id.
     */
    private fun shows(activity: Activity, id: Int) = Launcher.shown(activity)?.id == id

    private fun text(screen: Activity, id: Int) = screen.requireViewById<TextView>(id).text.toString()

    /**
     * A prefix match on each logged call, so "POST /v24/users/me/status/finishRegister" counts
     * whatever follows it in the log entry.
     */
    private fun received(call: String) = backend.received().any { it.startsWith(call) }

    /** The dialog shown last, once it shows. */
    private fun dialog(): AlertDialog {
        // The dialog appears only after the main looper runs, so this wait must pass before the
        // cast on the next line can hold.
        assertTrue(Launcher.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** From the launcher through a new ID's phone and its SMS code to the profile form. */
    private fun openProfileForm(idNumber: String, phone: String): Activity {
        ServerConfig.useServer(backend.url())
        val activity = Launcher.launch()
        assertTrue(Launcher.waitFor { shows(activity, R.id.loginFragment) })
        // The button with this id starts the phone sign-in, whose first step is the ID number
        // check.
        activity.requireViewById<View>(R.id.btn_reset_monthly_plan).performClick()
        assertTrue(Launcher.waitFor { shows(activity, R.id.checkIdNumberFragment) })
        activity.requireViewById<EditText>(R.id.id_number_input).setText(idNumber)
        activity.requireViewById<View>(R.id.next_button).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.checkPhoneNumberFragment) })
        activity.requireViewById<EditText>(R.id.et_phone_no).setText(phone)
        // Next may enable only after the looper runs, so the click waits for it.
        assertTrue(Launcher.waitFor { activity.requireViewById<View>(R.id.btn_next).isEnabled })
        activity.requireViewById<View>(R.id.btn_next).performClick()
        val sentTo = "+886" + phone.substring(1)
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.submitSmsCodeFragment)
            && backend.lastCodeSentTo(sentTo) != null && activity.requireViewById<TextView>(R.id.send_success_info).length() > 0 })
        // Typing the code is enough; no button is clicked, and the wait below expects the profile
        // form next.
        activity.requireViewById<EditText>(R.id.et_verification_code).setText(backend.lastCodeSentTo(sentTo))
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.profileFormFragment) })
        return activity
    }

    /** Picks the gender label [index] and the date picker's default day (18 years back). */
    private fun pickGenderAndBirthday(activity: Activity, index: Int) {
        activity.requireViewById<View>(R.id.gender_edit_text).performClick()
        val genders = dialog()
        // Clicks the row at [index] with a null view; in job 7, index 1 shows the gender_female
        // label and sends "F".
        genders.listView.performItemClick(null, index, index.toLong())
        activity.requireViewById<View>(R.id.birthday_edit_text).performClick()
        val form = Launcher.screen(activity)
        // The date picker is a MaterialDatePicker among the form fragment's child fragments, not
        // an AlertDialog, so it is found there and not through ShadowDialog.
        assertTrue(Launcher.waitFor { form.childFragmentManager.fragments.any { it is com.google.android.material.datepicker.MaterialDatePicker<*> } })
        val picker = form.childFragmentManager.fragments.first { it is com.google.android.material.datepicker.MaterialDatePicker<*> }
            as com.google.android.material.datepicker.MaterialDatePicker<*>
        // The picker's dialog and its confirm button exist only once it has been shown, so this
        // wait comes before the forced dereference.
        assertTrue(Launcher.waitFor { picker.dialog?.findViewById<View>(R.id.confirm_button) != null })
        picker.dialog!!.requireViewById<View>(R.id.confirm_button).performClick()
        // Confirming without choosing a day accepts the default; a filled birthday field shows the
        // form took it.
        assertTrue(Launcher.waitFor { text(activity, R.id.birthday_edit_text).isNotEmpty() })
    }

    // job 7: a new ID's phone and SMS code lead to the profile form (names, birthday, gender, phone
    // and emergency phone; submit stays off while a field is empty); sending it after the confirm
    // dialog saves it and finishes the registration, the e-mail step and its code follow, and the
    // registration-complete card opens the identity intro
    @Test
    fun job7_aNewIdSignsUpThroughTheProfileFormAndTheEmail() {
        val activity = openProfileForm("E123456783", "0955666777")

        val submit = activity.requireViewById<View>(R.id.submit)
        activity.requireViewById<EditText>(R.id.first_name_edit_text).setText("Nia")
        pickGenderAndBirthday(activity, 1)
        assertEquals(activity.getString(R.string.gender_female), text(activity, R.id.gender_edit_text))
        // The expected default, 18 years before today in UTC; LocalDate.toString gives the
        // yyyy-MM-dd form that the field shows and that the body sends as birth.
        val birthday = java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusYears(18).toString()
        assertEquals(birthday, text(activity, R.id.birthday_edit_text))
        activity.requireViewById<EditText>(R.id.phone_edit_text).setText("0955666777")
        activity.requireViewById<EditText>(R.id.emergency_phone_edit_text).setText("0911222333")
        // Every other field is filled by now, so only the missing last name can keep submit off.
        assertFalse("submit enabled without a last name", submit.isEnabled)
        activity.requireViewById<EditText>(R.id.last_name_edit_text).setText("Ng")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Submit alone sends nothing; the PATCH waits for the confirm dialog's positive button.
        assertFalse(received("PATCH /v24/users/me/personalInfo"))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.checkEmailFragment) })
        // first throws NoSuchElementException if no PATCH was logged; each expected fragment below
        // is then checked as a substring, so the order of fields in the body does not matter.
        val saved = backend.received().first { it.startsWith("PATCH /v24/users/me/personalInfo") }
        for (part in listOf("\"firstName\":\"Nia\"", "\"lastName\":\"Ng\"", "\"gender\":\"F\"", "\"birth\":\"$birthday\"",
                "\"phone\":\"0955666777\"", "\"emergencyPhone\":\"0911222333\"")) {
            // The whole body is the message, so a failure shows what was actually sent.
            assertTrue(saved, saved.contains(part))
        }
        assertTrue(received("POST /v24/users/me/status/finishRegister"))
        assertEquals("", text(activity, R.id.email_input))
        activity.requireViewById<EditText>(R.id.email_input).setText("new@x.tw")
        activity.requireViewById<View>(R.id.continue_button).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.submitEmailCodeFragment)
            && backend.lastCodeSentTo("new@x.tw") != null && activity.requireViewById<TextView>(R.id.message_text).length() > 0 })
        activity.requireViewById<EditText>(R.id.code_input).setText(backend.lastCodeSentTo("new@x.tw"))
        // Waits for card_row to be shown, not only for the destination, because its action is
        // clicked next.
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.registrationCompletionFragment)
            && activity.requireViewById<View>(R.id.card_row).isShown })
        activity.requireViewById<View>(R.id.card_row_action).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.identityIntroFragment) })
    }

    // job 7, a harmless mistake: an emergency phone of blanks counts as empty, so submit stays off
    // and nothing is sent
    @Test
    fun job7_aBlankFieldKeepsTheProfileFormFromBeingSent() {
        val activity = openProfileForm("B223456782", "0966777888")
        activity.requireViewById<EditText>(R.id.last_name_edit_text).setText("Lin")
        activity.requireViewById<EditText>(R.id.first_name_edit_text).setText("Mei")
        pickGenderAndBirthday(activity, 0)
        activity.requireViewById<EditText>(R.id.phone_edit_text).setText("0966777888")
        // Three spaces: the form treats blank text as empty, so submit stays off although every
        // field has text.
        activity.requireViewById<EditText>(R.id.emergency_phone_edit_text).setText("   ")
        assertFalse(activity.requireViewById<View>(R.id.submit).isEnabled)
        // A real number enables submit, so the earlier off state came from the blanks alone.
        activity.requireViewById<EditText>(R.id.emergency_phone_edit_text).setText("0922333444")
        assertTrue(activity.requireViewById<View>(R.id.submit).isEnabled)
        // Clearing the field turns submit off again, so the check runs on each change, not once.
        activity.requireViewById<EditText>(R.id.emergency_phone_edit_text).setText("")
        assertFalse(activity.requireViewById<View>(R.id.submit).isEnabled)
        assertTrue(shows(activity, R.id.profileFormFragment))
        assertFalse(received("PATCH /v24/users/me/personalInfo"))
        assertFalse(received("POST /v24/users/me/status/finishRegister"))
    }

    // job 11: leaving the sign-up at its phone step asks why; staying returns to the phone step,
    // leaving (with a reason) goes back to the sign-in choice
    @Test
    fun job11_leavingTheSignUpAsksWhy() {
        // Repeats openProfileForm's opening by hand because this job stops at the phone step.
        ServerConfig.useServer(backend.url())
        val activity = Launcher.launch()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.loginFragment) })
        activity.requireViewById<View>(R.id.btn_reset_monthly_plan).performClick()
        assertTrue(Launcher.waitFor { shows(activity, R.id.checkIdNumberFragment) })
        activity.requireViewById<EditText>(R.id.id_number_input).setText("F123456784")
        activity.requireViewById<View>(R.id.next_button).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.checkPhoneNumberFragment) })

        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The exit-reason dialog is a navigation destination, so shows sees it like a screen.
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.registrationExitReasonDialogFragment) })
        // option_cancel keeps the user in the sign-up.
        clickInDialog(activity, R.id.option_cancel)
        assertTrue(Launcher.waitFor { shows(activity, R.id.checkPhoneNumberFragment) })

        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(Launcher.waitFor { shows(activity, R.id.registrationExitReasonDialogFragment) })
        // A reason is picked first, then option_delete_profile leaves; the test expects the
        // sign-in choice afterwards.
        clickInDialog(activity, R.id.registration_exit_reason_2)
        clickInDialog(activity, R.id.option_delete_profile)
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.loginFragment) })
    }

    /** Clicks [id] in the dialog the sign-in's nav host shows. */
    private fun clickInDialog(activity: Activity, id: Int) {
        // The nav host is the fragment in fragment_container; its child manager holds the dialog
        // destinations.
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // last picks the most recently added DialogFragment and throws if there is none.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
        // The dialog's views exist only once it is shown, so the click waits for them.
        assertTrue(Launcher.waitFor { sheet.dialog?.findViewById<View>(id) != null })
        sheet.dialog!!.requireViewById<View>(id).performClick()
    }
}
