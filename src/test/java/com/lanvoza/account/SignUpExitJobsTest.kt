package com.lanvoza.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.deeplink.ShadowFirebaseMessaging
import app.network.ServerConfig
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/**
 * The sign-up's way out (issue 19 job 11), from the launcher against the backend stand-in; run in
 * the sign-in tests' configuration (no camera stand-in), like their other launcher tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SignUpExitJobsTest {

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
