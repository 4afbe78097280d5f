package com.lanvoza.account

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.account.driverlicense.DriverLicenseVerificationActivity
import com.lanvoza.account.settings.AccountSettingsActivity
import app.deeplink.ShadowFirebaseMessaging
import app.network.ServerConfig
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn

/**
 * The account page, settings, sign-up and identity-check jobs, each from a signed-in start
 * (or the launcher) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowFirebaseMessaging::class, CameraStandIn.ShadowProviderCompanion::class, CameraStandIn.ShadowProvider::class,
        CameraStandIn.ShadowCapture::class, CameraStandIn.ShadowPreview::class],
    instrumentedPackages = ["com.google.firebase.messaging", "androidx.camera.core", "androidx.camera.lifecycle"],
)
class AccountJobsTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        CameraStandIn.captured.clear()
    }

    /**
     * Animations off, as a device can set them: the main screen's loading dialog (shown on the
     * warning card's reset event) pulses until dismissed, which keeps Robolectric's looper busy;
     * the camera steps' sheets then open at once.
     */
    private fun animationsOff() = ValueAnimator.setDurationScale(0f)

    @After
    fun tearDown() {
        ValueAnimator.setDurationScale(1f)
        backend.close()
    }

    private fun waitFor(done: () -> Boolean) = Launcher.waitFor(done)

    private fun text(screen: Activity, id: Int) = screen.requireViewById<TextView>(id).text.toString()

    private fun received(call: String) = backend.received().any { it.startsWith(call) }

    /** The account [user] (a stand-in account document) signed in as sign-in leaves it, on the main screen's account tab. */
    private fun accountTab(user: String): MainActivity {
        val account = backend.put("users", user)
        Launcher.signedIn(backend, account["idcard"].asString, "0912345678")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        assertTrue(waitFor { main.findViewById<View>(R.id.user_name_text_view)?.isShown == true })
        return main
    }

    /** The activity [from] started last, built and shown as Android would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertNotNull("nothing started from $from", intent)
        assertEquals(type.name, intent!!.component!!.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        Launcher.windowShown(activity)
        return activity
    }

    /** The account tab's settings text opens the settings page, filled from the stand-in. */
    private fun settings(main: MainActivity): AccountSettingsActivity {
        main.requireViewById<View>(R.id.user_settings_text_view).performClick()
        val settings = next(main, AccountSettingsActivity::class.java)
        assertTrue(waitFor { settings.findViewById<View>(R.id.dualInfoListItem_myPhone)?.let { row ->
            row.requireViewById<TextView>(R.id.description_textView).length() > 0 } == true })
        return settings
    }

    /** The destination the settings page's nav host shows. */
    private fun shown(settings: AccountSettingsActivity) =
        (settings.supportFragmentManager.findFragmentById(R.id.containerOverlay) as NavHostFragment).navController.currentDestination?.id

    private fun row(screen: Activity, rowId: Int, partId: Int) =
        screen.requireViewById<View>(rowId).requireViewById<TextView>(partId).text.toString()

    // job 1: the account tab shows the user's name, e-mail, category, vehicle rows and the warning
    // card (an unpaid fine) from the stand-in; a user without a first name gets the app's name
    @Test
    fun job1_theAccountTabShowsTheUserFromTheStandIn() {
        backend.put("userCategories", """{"id":"cat-1","name":"Student"}""")
        val main = accountTab("""{"id":"u-amy","idcard":"A123456789","userStatus":1,"firstName":"Amy",
            "contactEmail":"amy@example.com","userCategoryId":"cat-1","allowedVehicles":["scooter"],
            "rejectReasons":[{"type":"5","desc":"fine"}]}""")
        assertTrue(backend.received().toString(), waitFor {
            text(main, R.id.user_name_text_view) == "Amy" && text(main, R.id.user_category_text_view) == "Student"
                && main.requireViewById<View>(R.id.warning_card_layout).isShown
        })
        assertEquals("amy@example.com", text(main, R.id.user_email_text_view))
        assertEquals(main.getString(R.string.launch_error_message_hint), text(main, R.id.warning_title_text_view))
        assertEquals(main.getColor(R.color.green_default), main.requireViewById<TextView>(R.id.scooter_status_text_view).currentTextColor)
        assertEquals(main.getColor(R.color.pink), main.requireViewById<TextView>(R.id.bike_status_text_view).currentTextColor)
        assertEquals(main.getColor(R.color.pink), main.requireViewById<TextView>(R.id.car_status_text_view).currentTextColor)
        for (call in listOf("GET /v24/users/me/personalInfo", "GET /v24/users/me/status", "GET /v24/users/me/timePlans",
                "GET /v24/users/me/userCategories/default", "GET /v24/users/me/rejectReasons")) {
            assertTrue(call, received(call))
        }
    }

    @Test
    fun job1_aUserWithoutAFirstNameGetsTheAppsName() {
        val main = accountTab("""{"id":"u-none","idcard":"B123456780","userStatus":1,"contactEmail":"none@example.com"}""")
        assertTrue(backend.received().toString(), waitFor { text(main, R.id.user_email_text_view) == "none@example.com" })
        assertEquals(main.getString(R.string.app_display_name), text(main, R.id.user_name_text_view))
        // the e-mail is not verified yet: the settings text carries the badge
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.account_settings_badge).visibility)
    }

    // job 2: the settings page shows the phone and e-mail rows with their titles and whether each is
    // verified; the route switch stores its preference
    @Test
    fun job2_settingsShowTheProfileRowsAndTheRouteSwitchIsStored() {
        val main = accountTab("""{"id":"u-set","idcard":"A123456789","userStatus":1,"firstName":"Sam","contactEmail":"a@b.tw"}""")
        val settings = settings(main)
        assertEquals(settings.getString(R.string.settings_item_phone), row(settings, R.id.dualInfoListItem_myPhone, R.id.title_textView))
        assertEquals(settings.getString(R.string.settings_item_email), row(settings, R.id.dualInfoListItem_myEmail, R.id.title_textView))
        assertEquals(settings.getString(R.string.settings_item_address), row(settings, R.id.dualInfoListItem_address, R.id.title_textView))
        assertEquals("0912345678", row(settings, R.id.dualInfoListItem_myPhone, R.id.description_textView))
        assertEquals(settings.getString(R.string.account_verified), row(settings, R.id.dualInfoListItem_myPhone, R.id.title_textView2))
        assertEquals("a@b.tw", row(settings, R.id.dualInfoListItem_myEmail, R.id.description_textView))
        assertEquals(settings.getString(R.string.account_not_verified), row(settings, R.id.dualInfoListItem_myEmail, R.id.title_textView2))

        val route = settings.requireViewById<com.google.android.material.materialswitch.MaterialSwitch>(R.id.settings_route_switch)
        assertTrue(route.isEnabled)
        route.performClick()
        val preferences = (RuntimeEnvironment.getApplication() as WemoApplication).sessionManager.tokenStorage.preferences
        assertTrue(waitFor { preferences.getBoolean("key-enable-google-direction", false) })
    }

    // job 3: the e-mail row verifies the address and the phone row changes the number through the
    // sign-in's checks in the ONE_SHOT flow; each returns to the settings page, where the row reads
    // verified (a wrong SMS code shows its hint first)
    @Test
    fun job3_theEmailAndPhoneRowsVerifyThroughTheCodeChecks() {
        val main = accountTab("""{"id":"u-ver","idcard":"A123456789","userStatus":1,"firstName":"Val","contactEmail":"a@b.tw"}""")
        val settings = settings(main)
        settings.requireViewById<View>(R.id.dualInfoListItem_myEmail).performClick()
        assertTrue(waitFor { shown(settings) == R.id.checkEmailFragment })
        assertEquals("a@b.tw", text(settings, R.id.email_input))
        settings.requireViewById<View>(R.id.confirm_button).performClick()
        assertTrue(backend.received().toString(), waitFor { shown(settings) == R.id.submitEmailCodeFragment
            && backend.lastCodeSentTo("a@b.tw") != null && settings.requireViewById<TextView>(R.id.message_text).length() > 0 })
        settings.requireViewById<EditText>(R.id.code_input).setText(backend.lastCodeSentTo("a@b.tw"))
        assertTrue(backend.received().toString(), waitFor { shown(settings) == R.id.accountSettingsFragment
            && row(settings, R.id.dualInfoListItem_myEmail, R.id.title_textView2) == settings.getString(R.string.account_verified) })
        assertTrue(received("POST /v24/users/me/email/verify"))

        settings.requireViewById<View>(R.id.dualInfoListItem_myPhone).performClick()
        assertTrue(waitFor { shown(settings) == R.id.checkPhoneNumberFragment })
        settings.requireViewById<EditText>(R.id.et_phone_no).setText("0922333444")
        assertTrue(waitFor { settings.requireViewById<View>(R.id.btn_next).isEnabled })
        settings.requireViewById<View>(R.id.btn_next).performClick()
        assertTrue(backend.received().toString(), waitFor { shown(settings) == R.id.submitSmsCodeFragment
            && backend.lastCodeSentTo("+886922333444") != null && settings.requireViewById<TextView>(R.id.send_success_info).length() > 0 })
        val code = backend.lastCodeSentTo("+886922333444")
        val codeInput = settings.requireViewById<EditText>(R.id.et_verification_code)
        codeInput.setText(if (code == "000000") "111111" else "000000")
        assertTrue(waitFor { settings.requireViewById<View>(R.id.verify_code_wrong).visibility == View.VISIBLE })
        codeInput.setText(code)
        assertTrue(backend.received().toString(), waitFor { shown(settings) == R.id.accountSettingsFragment
            && row(settings, R.id.dualInfoListItem_myPhone, R.id.description_textView) == "+886922333444" })
        assertEquals(settings.getString(R.string.account_verified), row(settings, R.id.dualInfoListItem_myPhone, R.id.title_textView2))
    }

    // job 3: turning the device on the e-mail code screen sends no second code, so the code
    // already received still verifies the address
    @Test
    fun job3_turningTheEmailCodeScreenKeepsTheCodeAlreadySent() {
        val main = accountTab("""{"id":"u-rot","idcard":"A123456789","userStatus":1,"firstName":"Rae","contactEmail":"a@b.tw"}""")
        main.requireViewById<View>(R.id.user_settings_text_view).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(AccountSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        var settings = controller.get()
        assertTrue(waitFor { settings.findViewById<View>(R.id.dualInfoListItem_myEmail) != null })
        settings.requireViewById<View>(R.id.dualInfoListItem_myEmail).performClick()
        assertTrue(waitFor { shown(settings) == R.id.checkEmailFragment })
        settings.requireViewById<View>(R.id.confirm_button).performClick()
        assertTrue(waitFor { shown(settings) == R.id.submitEmailCodeFragment && backend.lastCodeSentTo("a@b.tw") != null })
        val code = backend.lastCodeSentTo("a@b.tw")

        settings = controller.recreate().get()
        assertTrue(waitFor { shown(settings) == R.id.submitEmailCodeFragment && settings.findViewById<View>(R.id.code_input) != null })
        // A second code, if one were asked for, would reach the stand-in within this half second.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); Thread.sleep(50) }
        assertEquals(1, backend.received().count { it.startsWith("POST /v24/users/me/email ") })
        settings.requireViewById<EditText>(R.id.code_input).setText(code)
        assertTrue(backend.received().toString(), waitFor { shown(settings) == R.id.accountSettingsFragment
            && row(settings, R.id.dualInfoListItem_myEmail, R.id.title_textView2) == settings.getString(R.string.account_verified) })
    }

    // job 4: the address row opens the address form; saving sends it and the row shows it
    @Test
    fun job4_anEditedAddressIsSavedAndShown() {
        val main = accountTab("""{"id":"u-addr","idcard":"A123456789","userStatus":1,"firstName":"Ada","address":"Old Street 1"}""")
        val settings = settings(main)
        assertEquals("Old Street 1", row(settings, R.id.dualInfoListItem_address, R.id.description_textView))
        settings.requireViewById<View>(R.id.dualInfoListItem_address).performClick()
        assertTrue(waitFor { shown(settings) == R.id.editAddressFragment })
        assertEquals("Old Street 1", text(settings, R.id.edtAddress))
        settings.requireViewById<EditText>(R.id.edtAddress).setText("Taipei 101")
        settings.requireViewById<View>(R.id.carrotButton).performClick()
        assertTrue(backend.received().toString(), waitFor { shown(settings) == R.id.accountSettingsFragment
            && row(settings, R.id.dualInfoListItem_address, R.id.description_textView) == "Taipei 101" })
        assertTrue(backend.received().any { it.startsWith("PATCH /v24/users/me/personalInfo") && it.contains("Taipei 101") })
    }

    /** The dialog shown last, once it shows. */
    private fun dialog(): AlertDialog {
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    // job 5: the settings page's delete entry asks first (cancelling sends nothing); confirming sends
    // the deletion request as feedback and shows its message
    @Test
    fun job5_deletingTheAccountAsksThenSendsTheRequest() {
        val main = accountTab("""{"id":"u-del","idcard":"A123456789","userStatus":1,"firstName":"Dee"}""")
        val settings = settings(main)
        settings.requireViewById<View>(R.id.settings_delete_account).performClick()
        val ask = dialog()
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(waitFor { !ask.isShowing })
        assertFalse(received("POST /v24/feedbacks"))

        settings.requireViewById<View>(R.id.settings_delete_account).performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(backend.received().toString(), waitFor {
            ShadowToast.getTextOfLatestToast() == settings.getString(R.string.account_setting_update_success) })
        assertEquals(listOf("刪除帳號申請"), backend.all("feedbacks").map { it["content"].asString })
    }

    // job 6: a user whose scooter status is NO_LICENSE sees the licence card; it opens the licence
    // check, which the stand-in answers from its licence registry (none on file first, then a valid one)
    @Test
    fun job6_theLicenceCardOpensTheLicenceCheck() {
        val main = accountTab("""{"id":"u-lic","idcard":"A123456789","userStatus":1,"firstName":"Lee","scooterStatus":"NO_LICENSE"}""")
        val card = main.requireViewById<View>(R.id.driver_license_info_layout)
        assertTrue(backend.received().toString(), waitFor { card.isShown })
        card.performClick()
        val check = next(main, DriverLicenseVerificationActivity::class.java)
        check.requireViewById<View>(R.id.verify_button).performClick()
        assertEquals(check.getString(R.string.driver_license_missing_title), dialog().requireViewById<TextView>(R.id.title).text.toString())
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        backend.put("driverLicenses", """{"id":"A123456789","valid":true}""")
        check.requireViewById<View>(R.id.verify_button).performClick()
        assertTrue(waitFor { dialog().requireViewById<TextView>(R.id.title).text.toString() == check.getString(R.string.driver_license_allowed_title) })
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { check.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        assertEquals(2, backend.received().count { it.startsWith("POST /v24/users/me/driverValidation") })
        assertEquals("FINISHED_ALLOW", backend.get("users", "u-lic")["scooterStatus"].asString)
    }

    /** The sign-in's screen shows [id] (its nav host's current destination). */
    private fun showsAuth(activity: Activity, id: Int) = Launcher.shown(activity)?.id == id

    // job 8: the identity intro opens the camera in the BASIC flow; each ID-card side is taken
    // (CameraStandIn plays the camera) and confirmed, and the photos are sent as the images' parts
    @Test
    fun job8_theIdentityIntroTakesAndSendsTheIdCardPhotos() {
        animationsOff()
        backend.put("users", """{"id":"u-cam","idcard":"A123456789","userStatus":2,"firstName":"Cam"}""")
        Launcher.signedIn(backend, "A123456789", "0912345678")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val intent = Intent(RuntimeEnvironment.getApplication(), com.lanvoza.authentication.AuthenticationActivity::class.java)
            .putExtra("key_sign_up_flow", app.authentication.RegistrationStep.REGISTRATION_COMPLETION)
        val activity = Robolectric.buildActivity(com.lanvoza.authentication.AuthenticationActivity::class.java, intent).setup().get()
        assertTrue(Launcher.state(activity, backend), waitFor { activity.findViewById<View>(R.id.card_row)?.isShown == true })
        activity.requireViewById<View>(R.id.card_row_action).performClick()
        assertTrue(waitFor { showsAuth(activity, R.id.identityIntroFragment) })
        activity.requireViewById<View>(R.id.next_button).performClick()
        assertTrue(Launcher.state(activity, backend), waitFor { showsAuth(activity, R.id.identityValidationCameraFragment) })

        takeIdCardPhotos(activity)
        assertTrue(backend.received().toString(), waitFor { activity.isFinishing })
        val upload = backend.received().first { it.startsWith("PATCH /v24/users/me/images") }
        assertTrue(upload, upload.contains("name=\"idCardFront\"") && upload.contains("name=\"idCardBack\""))
        assertTrue(backend.get("users", "u-cam")["hasIdCardPhotos"].asBoolean)
    }

    /** The view of the capture step the identity camera shows. */
    private fun captureStep(activity: Activity): View? {
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val camera = host.childFragmentManager.fragments.filterIsInstance<com.lanvoza.camera.registration.IdentityCameraFragment>().firstOrNull()
        return camera?.childFragmentManager?.fragments?.firstOrNull()?.childFragmentManager?.primaryNavigationFragment?.view
    }

    private fun cameraState(activity: Activity): String {
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val camera = host.childFragmentManager.fragments.filterIsInstance<com.lanvoza.camera.registration.IdentityCameraFragment>().firstOrNull()
            ?: return "none: " + host.childFragmentManager.fragments
        return "capturer=${camera.imageCapturer} state=${camera.viewModel.uiState.value} steps=" +
            camera.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } +
            " preview=" + captureStep(activity)?.findViewById<View>(R.id.preview_image)?.visibility +
            " all=" + activity.window.decorView.let { root -> ArrayList<View>().also { root.findViewsWithText(it, "", 0) } }.size
    }

    /** Both sides of the ID card, each taken by the camera (CameraStandIn) and confirmed on its sheet. */
    private fun takeIdCardPhotos(activity: Activity) {
        for (side in 1..2) {
            if (!waitFor { CameraStandIn.captured.size == side
                    && captureStep(activity)?.findViewById<View>(R.id.preview_image)?.visibility == View.VISIBLE }) {
                fail("photo $side: taken ${CameraStandIn.captured.size}, camera ${cameraState(activity)}")
            }
            captureStep(activity)!!.requireViewById<View>(R.id.sheet_positive_button).performClick()
        }
    }

    // job 9: a user whose sign-up stopped (status 10, the selfie sent before) taps the warning card:
    // the documents checklist asks the stand-in what was sent, and Next stays off until the ID card
    // photos are taken and sent as well
    @Test
    fun job9_anInterruptedSignUpSendsTheMissingDocuments() {
        animationsOff()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val main = accountTab("""{"id":"u-doc","idcard":"A123456789","userStatus":10,"firstName":"Dot","images":["selfie"],"hasSelfiePhotos":true}""")
        val card = main.requireViewById<View>(R.id.warning_card_layout)
        assertTrue(backend.received().toString(), waitFor { card.isShown })
        card.performClick()
        val documents = next(main, com.lanvoza.authentication.AuthenticationActivity::class.java)
        assertTrue(Launcher.state(documents, backend), waitFor { showsAuth(documents, R.id.documentsFragment)
            && received("GET /v24/users/me/registerInfo") })
        assertFalse(documents.requireViewById<View>(R.id.next_button).isEnabled)
        documents.requireViewById<View>(R.id.camera_launcher).performClick()
        takeIdCardPhotos(documents)
        assertTrue(backend.received().toString(), waitFor { documents.isFinishing })

        card.performClick()
        val again = next(main, com.lanvoza.authentication.AuthenticationActivity::class.java)
        assertTrue(Launcher.state(again, backend), waitFor { showsAuth(again, R.id.documentsFragment)
            && again.requireViewById<View>(R.id.next_button).isEnabled })
    }

    // job 12: an account approved after signing up (status 1, cars only) whose registration-complete
    // screen was last seen while pending: the map's status check at the start opens that screen
    // again, which clears the mark and, for a car-only account, goes on to the initial payment
    @Test
    fun job12_theRegistrationCompletionOpensAgainOnceApproved() {
        backend.put("users", """{"id":"u-new","idcard":"A123456789","userStatus":1,"firstName":"Neo","allowedVehicles":["car"]}""")
        Launcher.signedIn(backend, "A123456789", "0912345678")
        val session = (RuntimeEnvironment.getApplication() as WemoApplication).sessionManager
        val mark = "user_has_sign_up_success_" + (session.userId ?: "default_new_user")
        // as the registration-complete screen leaves it while the account is pending (SessionAction kind 5)
        session.tokenStorage.preferences.edit().putBoolean(mark, false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(backend.received().toString(), waitFor { shadowOf(main).peekNextStartedActivity() != null })
        val completion = next(main, com.lanvoza.authentication.AuthenticationActivity::class.java)
        assertTrue(Launcher.state(completion, backend), waitFor { showsAuth(completion, R.id.initialPaymentFragment) })
        assertFalse(session.tokenStorage.preferences.contains(mark))
    }

    // job 10: an account whose licence was turned down, with resubmitting allowed, taps the warning
    // card: the resubmission opens the documents checklist (its photos on file, so Next is on) and
    // the review, where the licence row shows as turned down; the row opens the camera for the
    // licence, both sides are taken and sent, the licence comes back to the review, which sends the
    // documents again and closes, and the account page no longer asks for them
    @Test
    fun job10_aTurnedDownLicenceIsTakenAgainAndTheDocumentsResubmitted() {
        val (main, review) = licenceReview()
        sendLicenceAgain(review)
        assertTrue(backend.received().toString(), waitFor { review.isFinishing })
        val sent = backend.received().filter { it.startsWith("PATCH /v24/users/me/images") || it.startsWith("POST /v24/users/me/status/resubmitDoc") }
        assertEquals(sent.toString(), 2, sent.size)
        assertTrue(sent[0], sent[0].contains("name=\"licenseFront\"") && sent[0].contains("name=\"licenseBack\""))
        assertTrue(sent[1], sent[1].startsWith("POST /v24/users/me/status/resubmitDoc"))
        assertFalse(backend.get("users", "u-rej")["isAllowResubmitDoc"].asBoolean)
        shadowOf(main).receiveResult(review.intent, shadowOf(review).resultCode, shadowOf(review).resultIntent)
        assertTrue(waitFor { !main.requireViewById<View>(R.id.warning_card_layout).isShown })
    }

    // job 10, refused: the account may no longer resubmit when the licence comes back: the stand-in
    // refuses, the review shows its message and stays open
    @Test
    fun job10_aRefusedResubmissionShowsWhy() {
        val (_, review) = licenceReview()
        backend.get("users", "u-rej").addProperty("isAllowResubmitDoc", false)
        sendLicenceAgain(review)
        assertTrue(backend.received().toString(), waitFor { ShadowToast.getTextOfLatestToast() == "Your documents cannot be sent again now." })
        assertFalse(review.isFinishing)
        assertTrue(showsAuth(review, R.id.documentsReviewFragment))
    }

    // job 10, the licence's last confirm tapped twice in quick succession: the photos go once
    @Test
    fun job10_aDoubleTapOnTheLastLicenceStepSendsThePhotosOnce() {
        val (_, review) = licenceReview()
        sendLicenceAgain(review, lastTaps = 2)
        assertTrue(backend.received().toString(), waitFor { review.isFinishing })
        assertEquals(backend.received().toString(), 1, backend.received().count { it.startsWith("PATCH /v24/users/me/images") })
    }

    /** The turned-down licence's account: its warning card, the documents checklist, Next, and the review (licence row unchecked). */
    private fun licenceReview(): Pair<MainActivity, Activity> {
        animationsOff()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val main = accountTab("""{"id":"u-rej","idcard":"A123456789","userStatus":6,"firstName":"Rae","isAllowResubmitDoc":true,
            "rejectReasons":[{"type":"3","desc":"blurred"}],"images":["idCardFront","idCardBack","selfie"],
            "hasIdCardPhotos":true,"hasSelfiePhotos":true}""")
        val card = main.requireViewById<View>(R.id.warning_card_layout)
        assertTrue(backend.received().toString(), waitFor { card.isShown })
        card.performClick()
        val resubmit = next(main, com.lanvoza.authentication.AuthenticationActivity::class.java)
        assertTrue(Launcher.state(resubmit, backend), waitFor { showsAuth(resubmit, R.id.documentsFragment)
            && resubmit.requireViewById<View>(R.id.next_button).isEnabled })
        resubmit.requireViewById<View>(R.id.next_button).performClick()
        assertTrue(Launcher.state(resubmit, backend), waitFor { showsAuth(resubmit, R.id.documentsReviewFragment) })
        assertTrue(waitFor { licenceChecked(resubmit) == false })
        assertTrue(received("GET /v24/users/me/rejectReasons"))
        return main to resubmit
    }

    private fun licenceChecked(activity: Activity): Boolean? = activity.findViewById<View>(R.id.drivingLicenseItemView)
        ?.requireViewById<android.widget.ImageView>(R.id.checkedImage)?.drawable?.let { shadowOf(it).createdFromResId == R.drawable.ic_check_status_check }

    /** The review's licence row opens the camera (licence only); both sides are taken (CameraStandIn) and used, and the camera closes. */
    private fun sendLicenceAgain(review: Activity, lastTaps: Int = 1) {
        review.requireViewById<View>(R.id.drivingLicenseItemView).performClick()
        assertTrue(Launcher.state(review, backend), waitFor { showsAuth(review, R.id.identityCameraFragment) })
        for ((side, shown, use) in listOf(Triple(1, R.id.confirm_image_view, R.id.taken_preview_button),
                Triple(2, R.id.preview_image, R.id.sheet_positive_button))) {
            if (!waitFor { CameraStandIn.captured.size == side && captureStep(review)?.findViewById<View>(shown)?.visibility == View.VISIBLE }) {
                fail("licence side $side: taken ${CameraStandIn.captured.size}, camera ${cameraState(review)}")
            }
            repeat(if (side == 2) lastTaps else 1) { captureStep(review)!!.requireViewById<View>(use).performClick() }
        }
        assertTrue(Launcher.state(review, backend), waitFor { showsAuth(review, R.id.documentsReviewFragment) })
    }
}
