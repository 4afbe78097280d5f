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
 * The sign-up (issue 19 jobs 7 and 11), from the launcher against the backend stand-in; run in the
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

    private fun shows(activity: Activity, id: Int) = Launcher.shown(activity)?.id == id

    private fun text(screen: Activity, id: Int) = screen.requireViewById<TextView>(id).text.toString()

    private fun received(call: String) = backend.received().any { it.startsWith(call) }

    /** The dialog shown last, once it shows. */
    private fun dialog(): AlertDialog {
        assertTrue(Launcher.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    // job 7: a new ID's phone and SMS code lead to the personal-information form (submit stays off
    // while a required field is empty); submitting saves it and finishes the registration, the
    // e-mail step and its code follow, and the registration-complete card opens the identity intro
    @Test
    fun job7_aNewIdSignsUpThroughThePersonalInformationAndTheEmail() {
        ServerConfig.useServer(backend.url())
        val activity = Launcher.launch()
        assertTrue(Launcher.waitFor { shows(activity, R.id.loginFragment) })
        activity.requireViewById<View>(R.id.btn_reset_monthly_plan).performClick()
        assertTrue(Launcher.waitFor { shows(activity, R.id.checkIdNumberFragment) })
        activity.requireViewById<EditText>(R.id.id_number_input).setText("E123456783")
        activity.requireViewById<View>(R.id.next_button).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.checkPhoneNumberFragment) })
        activity.requireViewById<EditText>(R.id.et_phone_no).setText("0955666777")
        assertTrue(Launcher.waitFor { activity.requireViewById<View>(R.id.btn_next).isEnabled })
        activity.requireViewById<View>(R.id.btn_next).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.submitSmsCodeFragment)
            && backend.lastCodeSentTo("+886955666777") != null && activity.requireViewById<TextView>(R.id.send_success_info).length() > 0 })
        activity.requireViewById<EditText>(R.id.et_verification_code).setText(backend.lastCodeSentTo("+886955666777"))
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.profileFormFragment) })

        val submit = activity.requireViewById<View>(R.id.submit_button)
        activity.requireViewById<EditText>(R.id.edit_text_email).setText("new@x.tw")
        activity.requireViewById<EditText>(R.id.edit_text_first_name).setText("Nia")
        activity.requireViewById<View>(R.id.edit_text_gender).performClick()
        val genders = dialog()
        genders.listView.performItemClick(null, 1, 1)
        assertEquals(activity.getString(R.string.gender_female), text(activity, R.id.edit_text_gender))
        activity.requireViewById<View>(R.id.edit_text_birthday).performClick()
        val form = Launcher.screen(activity)
        assertTrue(Launcher.waitFor { form.childFragmentManager.fragments.any { it is com.google.android.material.datepicker.MaterialDatePicker<*> } })
        val picker = form.childFragmentManager.fragments.first { it is com.google.android.material.datepicker.MaterialDatePicker<*> }
            as com.google.android.material.datepicker.MaterialDatePicker<*>
        assertTrue(Launcher.waitFor { picker.dialog?.findViewById<View>(R.id.confirm_button) != null })
        picker.dialog!!.requireViewById<View>(R.id.confirm_button).performClick()
        assertTrue(Launcher.waitFor { text(activity, R.id.edit_text_birthday).isNotEmpty() })
        assertFalse("submit enabled without a last name", submit.isEnabled)
        activity.requireViewById<EditText>(R.id.edit_text_last_name).setText("Ng")
        assertTrue(submit.isEnabled)
        submit.performClick()

        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.checkEmailFragment) })
        assertTrue(backend.received().any { it.startsWith("PATCH /v24/users/me/personalInfo") && it.contains("Nia") && it.contains("new@x.tw") })
        assertTrue(received("POST /v24/users/me/status/finishRegister"))
        assertEquals("new@x.tw", text(activity, R.id.email_input))
        activity.requireViewById<View>(R.id.continue_button).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.submitEmailCodeFragment)
            && backend.lastCodeSentTo("new@x.tw") != null && activity.requireViewById<TextView>(R.id.message_text).length() > 0 })
        activity.requireViewById<EditText>(R.id.code_input).setText(backend.lastCodeSentTo("new@x.tw"))
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.registrationCompletionFragment)
            && activity.requireViewById<View>(R.id.card_row).isShown })
        activity.requireViewById<View>(R.id.card_row_action).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.identityIntroFragment) })
    }


    // job 11: leaving the sign-up at its phone step asks why; staying returns to the phone step,
    // leaving (with a reason) goes back to the sign-in choice
    @Test
    fun job11_leavingTheSignUpAsksWhy() {
        ServerConfig.useServer(backend.url())
        val activity = Launcher.launch()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.loginFragment) })
        activity.requireViewById<View>(R.id.btn_reset_monthly_plan).performClick()
        assertTrue(Launcher.waitFor { shows(activity, R.id.checkIdNumberFragment) })
        activity.requireViewById<EditText>(R.id.id_number_input).setText("F123456784")
        activity.requireViewById<View>(R.id.next_button).performClick()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.checkPhoneNumberFragment) })

        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.registrationExitReasonDialogFragment) })
        clickInDialog(activity, R.id.option_cancel)
        assertTrue(Launcher.waitFor { shows(activity, R.id.checkPhoneNumberFragment) })

        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(Launcher.waitFor { shows(activity, R.id.registrationExitReasonDialogFragment) })
        clickInDialog(activity, R.id.registration_exit_reason_2)
        clickInDialog(activity, R.id.option_delete_profile)
        assertTrue(Launcher.state(activity, backend), Launcher.waitFor { shows(activity, R.id.loginFragment) })
    }

    /** Clicks [id] in the dialog the sign-in's nav host shows. */
    private fun clickInDialog(activity: Activity, id: Int) {
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val sheet = host.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
        assertTrue(Launcher.waitFor { sheet.dialog?.findViewById<View>(id) != null })
        sheet.dialog!!.requireViewById<View>(id).performClick()
    }
}
