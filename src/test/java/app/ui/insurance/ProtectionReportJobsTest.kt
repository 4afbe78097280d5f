/*
 * Runs two user flows through the real activities against BackendStandIn. The first is the
 * protection setting, reached from the account tab or from an Insurance link. The second is
 * reporting a problem with a ride, started from the ride detail or the ride summary. Each test
 * signs in through setUp, starts the app from the launcher with startMain, waits on
 * Launcher.waitFor for asynchronous results, and checks both the screen and what the backend
 * recorded or stored. The helpers send raw touches, match request lines by prefix, and find a
 * visible fragment anywhere in the fragment tree.
 */
package app.ui.insurance

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccessoryCandyProblemFragment
import app.history.ScooterKind
import app.map.MapFragment
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.receipt.ReceiptInfoActivity
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.lanvoza.report.CustomerReportActivity
import com.lanvoza.report.problems.ReportProblemsFragment
import com.lanvoza.view.widget.PillShapedTextButton
import java.io.File
import java.io.FileOutputStream
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.materialswitch.MaterialSwitch
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import java.time.Duration

/**
 * Jobs 1 (protection settings) and 2 (reporting a problem with a ride), from the
 * signed-in start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProtectionReportJobsTest {

    /**
     * Created fresh in setUp and closed in tearDown, so no data carries over between tests.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var userId: String

    @Before
    fun setUp() {
        // setUp does not call seedDemo here, so single() below expects the signed-in user to be
        // the only stored user.
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
        // The app config offers protection to this version and later ones.
        backend.put("appConfig", """{"id":"current","wemoProtection":{"after":"6.0.0"}}""")
    }

    @After
    fun tearDown() {
        // Closing after each test frees the server before the next setUp starts a new one.
        backend.close()
    }

    /**
     * A short 300 ms idle used after clicks; longer waits for network results go through
     * Launcher.waitFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A finger's tap (a disabled view takes it without a click). */
    private fun tap(view: View) {
        // Sends DOWN then UP at (2, 2) in the view's own coordinates. This goes through touch
        // dispatch, unlike performClick, so a disabled view swallows the events. The submit check
        // relies on that.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Each event is obtained from the pool and recycled after dispatch.
            val event = MotionEvent.obtain(0L, 0L, action, 2f, 2f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /**
     * Prefix match on recorded request lines: "GET /v24/users/me/switchSetting" matches whatever
     * follows it. Where the body matters, the tests compare whole lines with contains.
     */
    private fun called(call: String) = backend.received().any { it.startsWith(call) }

    /**
     * Set by startMain so a test can send newIntent to the same MainActivity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** The launcher, the splash (it loads the app config) and the main screen it opens. */
    private fun startMain(): MainActivity {
        val start = Launcher.launch()
        // The splash animation may load after the window was shown (the first splash of a run): its
        // view then waits for the visibility call Android would make again, which Robolectric doesn't.
        val splash = start.findViewById<LottieAnimationView>(R.id.animation_view)
        // Passes once there is no animation view or its composition has loaded. A false result
        // from waitFor fails here rather than stalling later steps.
        assertTrue(Launcher.waitFor { splash == null || splash.composition != null })
        Launcher.windowShown(start)
        // The splash finishes once it has started the next screen. The received requests serve as
        // the failure message, showing how far start-up got.
        assertTrue(backend.received().toString(), Launcher.waitFor { start.isFinishing })
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a new MainActivity controller.
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        Launcher.windowShown(main)
        // The tests treat the first bottom-navigation item becoming enabled as the sign that the
        // main screen is usable.
        assertTrue(Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        return main
    }

    /**
     * Returns the first fragment that both has the type and is visible. Hidden matches are
     * skipped, but their children are still searched. It returns null when none is found, so
     * callers poll it inside waitFor.
     */
    private fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T? {
        fun search(fragments: List<Fragment>): T? {
            for (fragment in fragments) {
                if (type.isInstance(fragment) && fragment.isVisible) return type.cast(fragment)
                search(fragment.childFragmentManager.fragments)?.let { return it }
            }
            return null
        }
        return search(activity.supportFragmentManager.fragments)
    }

    /** Account tab → the insurance row → the protection settings, its stored switch loaded. */
    private fun openProtectionFromAccount(main: MainActivity): ProtectionSettingsFragment {
        // After the tab switch, the row may appear only later, so the click waits for isShown.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        assertTrue(Launcher.waitFor { main.findViewById<View>(R.id.insurance_list_item)?.isShown == true })
        main.findViewById<View>(R.id.insurance_list_item)!!.performClick()
        var settings: ProtectionSettingsFragment? = null
        // The wait condition also stores the match in settings, so the fragment returned is the
        // one found.
        assertTrue(Launcher.waitFor { shown(main, ProtectionSettingsFragment::class.java).also { settings = it } != null })
        return settings!!
    }

    @Test
    fun job1_accountRowOpensProtectionAndTurningItOnSavesTheSettingAndShowsTheRefundTip() {
        val main = startMain()
        val settings = openProtectionFromAccount(main)
        val switch = settings.requireView().requireViewById<MaterialSwitch>(R.id.switch_button)
        // The stored setting (none yet: off) has reached the switch.
        assertTrue(Launcher.waitFor { called("GET /v24/users/me/switchSetting") && settings.presenter.settingRepository.setting != null })
        // After the loaded setting is seen, idling lets the screen bind it to the switch before
        // the checks.
        idle()
        // With nothing stored and no ride, the switch is off and enabled and no warning shows.
        assertFalse(switch.isChecked)
        assertTrue(switch.isEnabled)
        assertEquals(View.GONE, settings.warningDescription.visibility)

        // Turning protection on for the first time asks first; confirming saves it.
        switch.performClick()
        // Turning the setting on first shows an AlertDialog; its title is checked against the
        // reminder string.
        assertTrue(Launcher.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.text_dialog_insurance_remind_title), shadowOf(confirm).title.toString())
        // Confirming leads to the save. The wait below passes only when a different dialog is
        // showing, namely the tip.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(backend.received().toString(), Launcher.waitFor {
            ShadowDialog.getLatestDialog() !== confirm && ShadowDialog.getLatestDialog()?.isShowing == true
        })
        // Compares the whole request line, including the JSON body.
        assertTrue(backend.received().contains("PATCH /v24/users/me/switchSetting {\"insurance\":true}"))
        // The backend's stored user record must hold the new value too.
        assertTrue(backend.get("users", userId).getAsJsonObject("switchSetting").get("insurance").asBoolean)
        val tip: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.insurance_refund), tip.findViewById<TextView>(R.id.label)!!.text.toString())
        assertTrue(switch.isChecked)
    }

    @Test
    fun job1_insuranceLinkShowsTheStoredSettingAndTurningItOffSavesIt() {
        // Seeds insurance = true on the user before start, so the first load returns the setting
        // as on.
        backend.get("users", userId).add("switchSetting", com.google.gson.JsonParser.parseString("""{"insurance":true}"""))
        val main = startMain()
        // As a link would give it (no "arg_click_place", which the account row sets).
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://Insurance")))
        // newIntent goes to the existing MainActivity, which opens the settings page from the
        // link.
        var settings: ProtectionSettingsFragment? = null
        assertTrue(Launcher.waitFor { shown(main, ProtectionSettingsFragment::class.java).also { settings = it } != null })
        val switch = settings!!.requireView().requireViewById<MaterialSwitch>(R.id.switch_button)
        // Waits until the stored true value has reached the switch.
        assertTrue(Launcher.waitFor { switch.isChecked })

        // No confirmation step is taken here; the click alone leads to the save, so the wait polls
        // the backend record until it is false.
        switch.performClick()
        assertTrue(backend.received().toString(), Launcher.waitFor {
            backend.get("users", userId).getAsJsonObject("switchSetting").get("insurance").asBoolean.not()
        })
        assertTrue(backend.received().contains("PATCH /v24/users/me/switchSetting {\"insurance\":false}"))
        assertFalse(switch.isChecked)
    }

    @Test
    fun job1_duringARideTheSwitchIsDisabledWithItsWarning() {
        // The rent has a pricing start but no returnAt; the isRenting wait below confirms the app
        // loaded it as an ongoing ride.
        backend.put("scooters", """{"id":"s-1","groupId":"scooter","batPercent":80,"lat":25.04,"lng":121.54}""")
        backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"s-1","pricingBeginUTCAt":"2026-12-16T10:00:00Z"}""")
        val main = startMain()
        val rentManager = (RuntimeEnvironment.getApplication() as WemoApplication).sessionManager.rentManager
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_map
        assertTrue(backend.received().toString(), Launcher.waitFor { rentManager.isRenting })

        val settings = openProtectionFromAccount(main)
        val switch = settings.requireView().requireViewById<MaterialSwitch>(R.id.switch_button)
        // During the ride the switch is disabled, and the warning shows its text.
        assertFalse(switch.isEnabled)
        assertEquals(View.VISIBLE, settings.warningDescription.visibility)
        assertEquals(main.getString(R.string.text_insurance_warning_description), settings.warningDescription.text.toString())
    }

    /** A finished ride of the user on a CANDY scooter, in the stand-in's history. */
    private fun finishedRide(rentId: String) {
        // The ride has returnAt, totals, an order and a "Candy" vehicle model, and
        // hasCustomerReport is false.
        backend.put("rents", """{"id":"$rentId","rentId":"$rentId","userId":"$userId","scooterId":"s-1",""" +
            """"pricingBeginUTCAt":"2026-12-16T10:00:00Z","returnAt":"2026-12-16T10:12:00Z","totalRideMinutes":12,""" +
            """"totalAmount":46,"orderAmount":46,"orderId":"o-1","hasCustomerReport":false,"planDetails":[],""" +
            """"vehicleModel":{"id":"1","name":"Candy","userBatSwap":false,"openTrunkAfterReturn":false}}""")
    }

    @Test
    fun job2_rideDetailReportsAProblemWithAPickedCategoryItemTextAndPhoto() {
        finishedRide("r-9")
        // Granting CAMERA in advance lets the photo step start the camera without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        val main = startMain()
        // The ride's detail, as the history's link opens it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://HistoryRentDetail?rent_id=r-9&entrance_type=ride_record")))
        var detailIntent: Intent? = null
        // Main starts the detail activity for the link; the intent is captured and replayed below.
        assertTrue(Launcher.waitFor { shadowOf(main).nextStartedActivity?.also { detailIntent = it } != null })
        assertEquals(RentHistoryActivity::class.java.name, detailIntent!!.component!!.className)
        val detail = Robolectric.buildActivity(RentHistoryActivity::class.java, detailIntent).setup().get()
        // The scooter id in the code text shows that the ride's data has loaded.
        assertTrue(backend.received().toString(), Launcher.waitFor { detail.binding.codeText.text.toString() == "s-1" })
        detail.findViewById<View>(R.id.ride_history_report_button)!!.performClick()
        val reportIntent = shadowOf(detail).nextStartedActivity
        assertEquals(CustomerReportActivity::class.java.name, reportIntent.component!!.className)
        val report = Robolectric.buildActivity(CustomerReportActivity::class.java, reportIntent).setup().get()
        val host = report.supportFragmentManager.findFragmentById(R.id.customer_report_nav_host) as NavHostFragment
        // The report form is the nav host's primary fragment.
        val form = host.childFragmentManager.primaryNavigationFragment as ReportProblemsFragment
        val submit = report.findViewById<View>(R.id.report_problems_submit)!!

        // Nothing chosen, typed or taken: the report can't be sent.
        assertFalse(submit.isEnabled)
        // tap rather than performClick, so the disabled state is honoured; no POST to
        // customerIssues may follow.
        tap(submit)
        assertFalse(backend.received().any { it.startsWith("POST /v24/customerIssues") })

        // The trunk button of the first page opens the trunk's problems; one is picked.
        var trunk: PillShapedTextButton? = null
        // Waits for the Candy problem page and its button whose reportIssueValue is "trunk"; also
        // captures it.
        assertTrue(Launcher.waitFor {
            form.childFragmentManager.fragments.filterIsInstance<AccessoryCandyProblemFragment>().firstOrNull()
                ?.buttonViewList?.firstOrNull { it.reportIssueValue == "trunk" }.also { trunk = it } != null
        })
        assertEquals("Trunk", trunk!!.text.toString())
        // Clicking the button's title opens the issues dialog destination.
        trunk!!.findViewById<View>(R.id.titleText)!!.performClick()
        assertTrue(Launcher.waitFor { host.navController.currentDestination?.id == R.id.reportProblemsIssuesDialogFragment })
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val issues = dialog.requireView().requireViewById<RecyclerView>(R.id.report_issues_list)
        // Waits for both issue rows, then clicks the one labelled "Trunk damaged".
        assertTrue(Launcher.waitFor { issues.childCount == 2 })
        (0 until issues.childCount).map { issues.getChildAt(it) as TextView }
            .single { it.text.toString() == "Trunk damaged" }.performClick()
        // Picking an issue returns to the form, which shows it as the single tag and enables
        // submit.
        assertTrue(Launcher.waitFor { host.navController.currentDestination?.id == R.id.reportProblemsFragment })
        val tags = report.findViewById<RecyclerView>(R.id.report_problems_tags)!!
        assertTrue(Launcher.waitFor { tags.childCount == 1 })
        assertEquals("Trunk damaged", tags.getChildAt(0).findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertTrue(submit.isEnabled)
        report.findViewById<EditText>(R.id.report_problems_description)!!.setText("The lid won't close")

        // A photo from the camera app, through the app's file provider.
        report.findViewById<View>(R.id.report_problems_add_photo)!!.performClick()
        // The latest dialog is the image source picker; the camera option is chosen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_image_camera)!!.performClick()
        idle()
        // The capture intent is recorded as started for a result, with its output URI from the
        // file provider.
        val camera = shadowOf(report).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        @Suppress("DEPRECATION")
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.lanvoza.fileprovider", output.authority)
        // Writes a 64×48 JPEG to the file the screen reads after the camera returns, then delivers
        // RESULT_OK with no data intent.
        val shot = File(report.getExternalFilesDir("customer_report"), "temp_customer_report.jpg")
        FileOutputStream(shot).use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val photos = report.findViewById<RecyclerView>(R.id.report_problems_photos)!!
        // Exactly one photo must be in the list.
        assertTrue(Launcher.waitFor { photos.adapter?.itemCount == 1 })

        submit.performClick()
        // Sending finishes the activity. One issue must be stored, holding the ride id, the picked
        // item's value, the typed comment and one photo.
        assertTrue(backend.received().toString(), Launcher.waitFor { report.isFinishing })
        val issue = backend.all("customerIssues").single()
        assertEquals("r-9", issue.get("rentId").asString)
        assertEquals("trunk_damaged", issue.get("items").asString)
        assertEquals("The lid won't close", issue.get("comments").asString)
        assertEquals(1, issue.get("photos").asInt)
    }

    @Test
    fun job2_aCameraThatReturnsAnEmptyPictureLeavesTheReportOpenWithoutAPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        // Opens the report screen directly with the extras the summary passes; no ride is seeded.
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerReportActivity::class.java)
            .putExtra("key-rent-id", "r-9").putExtra("key-vehicle-model-id", ScooterKind.CANDY)
        val report = Robolectric.buildActivity(CustomerReportActivity::class.java, intent).setup().get()
        idle()
        report.findViewById<View>(R.id.report_problems_add_photo)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_image_camera)!!.performClick()
        idle()
        val camera = shadowOf(report).nextStartedActivityForResult
        // The camera app reports success but leaves the picture empty, which decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // A zero-length file at the path the screen reads.
        File(report.getExternalFilesDir("customer_report"), "temp_customer_report.jpg").createNewFile()
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
        // The screen stays open and its photo list stays empty.
        assertFalse(report.isFinishing)
        assertEquals(0, report.findViewById<RecyclerView>(R.id.report_problems_photos)!!.adapter!!.itemCount)
    }

    @Test
    fun job2_theRideSummaryOpensTheReportForItsRide() {
        // Stores a user location near the scooter's position in the token storage's preferences,
        // and grants fine location.
        val application = RuntimeEnvironment.getApplication()
        (application as WemoApplication).sessionManager.tokenStorage.preferences.edit()
            .putFloat("user-location-latitude", 25.04f).putFloat("user-location-longitude", 121.54f).commit()
        shadowOf(application).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        // Marks the scooter as rented by this user.
        backend.addScooter("s-1", 25.041, 121.541, 80).addProperty("rentedBy", userId)
        // The start time is 10 minutes before now, in ISO offset format, so the ride is current.
        val begin = ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(10).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"s-1","rentStatus":"2","pricingBeginUTCAt":"$begin"}""")
        val main = startMain()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_map
        val map = main.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
        // The return button shows once the ride is loaded. Clicking it starts the summary
        // activity, which is captured and built.
        assertTrue(Launcher.waitFor { map.view?.findViewById<View>(R.id.btn_return_scooter)?.isShown == true })
        map.requireView().requireViewById<View>(R.id.btn_return_scooter).performClick()
        var summary: Intent? = null
        assertTrue(backend.received().toString(), Launcher.waitFor { shadowOf(main).nextStartedActivity?.also { summary = it } != null })
        val receipt = Robolectric.buildActivity(ReceiptInfoActivity::class.java, summary).setup().get()
        idle()

        // The report button starts the report for a result, carrying the ride id and the CANDY
        // kind as a Serializable extra.
        receipt.findViewById<View>(R.id.receipt_report_button)!!.performClick()
        val report = shadowOf(receipt).nextStartedActivityForResult
        assertEquals(CustomerReportActivity::class.java.name, report.intent.component!!.className)
        assertEquals("r-1", report.intent.getStringExtra("key-rent-id"))
        @Suppress("DEPRECATION")
        assertEquals(ScooterKind.CANDY, report.intent.getSerializableExtra("key-vehicle-model-id"))
        val screen = Robolectric.buildActivity(CustomerReportActivity::class.java, report.intent).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.customer_report_nav_host) as NavHostFragment
        // The report opens on the problems form.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ReportProblemsFragment)
    }
}
