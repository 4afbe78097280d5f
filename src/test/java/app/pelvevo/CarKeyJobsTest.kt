package app.pelvevo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.map.MapFragment
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.receipt.LandalioReceiptActivity
import com.lanvoza.receipt.rfid.BindingRfidActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Jobs 2-5: the car key page on the map while the user's rent is a car (its key panel),
 * the car's commands, the RFID card and the return, against the backend stand-in. The starting
 * state is a car rent in the stand-in: reservation res-1 being rented (rent rent-1) on car
 * RAA-1234, its four pick-up photos taken.
 */
@RunWith(RobolectricTestRunner::class)
class CarKeyJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var userId: String
    private val endAt = ZonedDateTime.now(ZoneOffset.ofHours(8)).plusHours(2).withNano(0)

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        userId = backend.all("users").single().get("id").asString
        backend.put("tourLocations", """{"id":"loc-1","name":"Taipei Station","address":"Zhongzheng","lat":25.04,"lng":121.51}""")
        backend.put("tourVehicleTypes", """{"id":"vt-1","brand":"Toyota","name":"Yaris","model":"Cross","photos":[],"displacement":1500,
            "locationId":"loc-1","pricing":{"hourlyRate":150,"holidayHourlyRate":180,"odoRate":3}}""")
        backend.put("tourVehicles", """{"id":"RAA-1234","lat":25.0401,"lng":121.5101,"batPercent":80,"rangeKm":320,"drivenKm":12}""")
        val startAt = endAt.minusHours(3).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        backend.put("tourReservations", """{"id":"res-1","userId":"$userId","vehicleTypeId":"vt-1","rentLocationId":"loc-1",
            "returnLocationId":"loc-1","startAt":"$startAt","endAt":"${endAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)}",
            "status":"4","rentId":"rent-1","vehicleId":"RAA-1234","createdAt":"$startAt"}""")
        for (take in listOf("front-left", "front-right", "back-left", "back-right")) {
            backend.put("tourRentPhotos", """{"rentId":"rent-1","vehicleId":"RAA-1234","stage":"rent","take":"$take"}""")
        }
    }

    @After
    fun tearDown() = backend.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun waitFor(done: () -> Boolean) = assertTrue("timed out", Launcher.waitFor { done() })

    private fun nodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        fun roots(view: View): List<RootForTest> = when {
            // A Compose root can hold views with Compose roots of their own (the receipt's fragment in its NavHost).
            view is RootForTest -> listOf(view as RootForTest) + (0 until (view as ViewGroup).childCount).flatMap { roots(view.getChildAt(it)) }
            view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        roots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun texts(root: View) =
        nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun SemanticsConfiguration.says(label: String) =
        getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
            getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)

    /** Taps what shows (or is named) [label], as a user would. */
    private fun tap(root: View, label: String) {
        var node: SemanticsNode? = nodes(root).first { it.config.says(label) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Ticks the box in the row that shows [label]. */
    private fun tick(root: View, label: String) {
        var row = nodes(root).first { it.config.says(label) }.parent
        while (row != null && row.children.none { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }) row = row.parent
        row!!.children.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The dialog showing now (a Compose dialog is a window of its own). */
    private fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** The screen [activity] started for a result last, of those it started ([type]'s). */
    private fun startedForResult(activity: Activity, type: Class<*>): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
            .lastOrNull { it.intent.component?.className == type.name }?.intent

    /** The main screen, sent to the car's key page by its link (rideapp://KeyPage). */
    private fun openKeyPageLink(): Pair<ActivityController<MainActivity>, MapFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://KeyPage")))
        idle()
        assertEquals(R.id.menu_bottom_nav_map, main.bottomNavigationView.selectedItemId)
        val fragment = main.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
        waitFor { fragment.carKeyPanel != null && texts(fragment.carKeyPanel!!).contains("RAA-1234") }
        return controller to fragment
    }

    /** The key page after its first-time card binding (closed unused) and car guide (closed for good). */
    private fun openKeyPage(): Pair<ActivityController<MainActivity>, MapFragment> {
        val (controller, fragment) = openKeyPageLink()
        val binding = startedForResult(controller.get(), BindingRfidActivity::class.java)!!
        shadowOf(controller.get()).receiveResult(binding, Activity.RESULT_CANCELED, null)
        waitFor { dialog()?.let { texts(it).contains("Don't show this again") } == true }
        tick(dialog()!!, "Don't show this again")
        tap(dialog()!!, "OK")
        return controller to fragment
    }

    @Test
    fun job2_theKeyLinkShowsTheCarsKeyPanelWithItsGuideAndHelp() {
        val (controller, fragment) = openKeyPageLink()
        val panel = fragment.carKeyPanel!!
        assertTrue(backend.received().contains("GET /v24/tour/keyPage"))
        val shown = texts(panel)
        val returnBy = "Return by " + endAt.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        assertTrue(shown.toString(), shown.containsAll(listOf("RAA-1234", "1500 cc", "12 km driven", returnBy, "Lock", "Unlock", "Flash", "Horn")))

        // The first time, the car's RFID card binding opens by itself; once it is closed the car guide shows.
        val binding = startedForResult(controller.get(), BindingRfidActivity::class.java)!!
        assertEquals("RAA-1234", binding.getStringExtra("arg_vehicle_id"))
        assertNull(dialog())
        shadowOf(controller.get()).receiveResult(binding, Activity.RESULT_CANCELED, null)
        waitFor { dialog() != null }
        assertTrue(texts(dialog()!!).containsAll(listOf("Help", "Don't show this again")))
        // Closed without its box checked, the guide comes back the next time the page shows.
        tap(dialog()!!, "OK")
        assertNull(dialog())
        controller.pause().resume()
        waitFor { dialog() != null }
        tick(dialog()!!, "Don't show this again")
        tap(dialog()!!, "OK")
        controller.pause().resume()
        idle()
        assertNull(dialog())
        assertNull(startedForResult(controller.get(), BindingRfidActivity::class.java))

        // The info button opens the help, without the guide's box.
        tap(panel, "Help")
        val help = texts(dialog()!!)
        assertTrue(help.toString(), help.joinToString().contains("How to use it"))
        assertFalse(help.contains("Don't show this again"))
    }

    @Test
    fun job3_theKeysButtonsUnlockLockFlashAndHonkTheCar() {
        val (_, fragment) = openKeyPage()
        val panel = fragment.carKeyPanel!!
        val car = backend.get("tourVehicles", "RAA-1234")

        tap(panel, "Unlock")
        waitFor { texts(panel).contains("The car is unlocked") }
        assertTrue(backend.received().contains("POST /v24/users/me/rents/rent-1/controls {\"action\":\"unlock\"}"))
        assertFalse(car.get("locked").asBoolean)
        tap(panel, "OK")
        waitFor { !texts(panel).contains("The car is unlocked") }

        // A door is open: the car refuses to lock, the page says so and offers to retry.
        car.addProperty("doorOpen", true)
        tap(panel, "Lock")
        waitFor { texts(panel).contains("The car could not be locked") }
        assertFalse(car.get("locked").asBoolean)
        car.addProperty("doorOpen", false)
        tap(panel, "Retry")
        waitFor { texts(panel).contains("The car is locked") }
        assertFalse(texts(panel).contains("The car could not be locked"))
        assertTrue(car.get("locked").asBoolean)
        assertEquals(2, backend.received().count { it == "POST /v24/users/me/rents/rent-1/controls {\"action\":\"lock\"}" })

        tap(panel, "Flash")
        waitFor { car.get("lastControl").asString == "flash" }
        tap(panel, "Horn")
        waitFor { car.get("lastControl").asString == "horn" }
    }

    @Test
    fun job3_aCommandThatWorkedIsToldInOneBanner() {
        val (_, fragment) = openKeyPage()
        val panel = fragment.carKeyPanel!!
        tap(panel, "Unlock")
        waitFor { texts(panel).contains("The car is unlocked") }
        assertEquals(1, texts(panel).count { it == "The car is unlocked" })
    }

    @Test
    fun job4_theFirstVisitBindsTheCarsRfidCard() {
        val (controller, _) = openKeyPageLink()
        backend.put("tourRfidCards", """{"vehicleId":"RAA-1234","cardId":"old-card","userId":"$userId"}""")
        val opened = startedForResult(controller.get(), BindingRfidActivity::class.java)!!
        val binding = Robolectric.buildActivity(BindingRfidActivity::class.java, opened).setup().get()
        val screen = binding.window.decorView
        waitFor { backend.all("tourRfidReads").size == 1 }
        assertTrue(backend.received().contains("DELETE /v24/tour/vehicles/RAA-1234/rfid/all"))
        assertTrue(backend.received().contains("POST /v24/tour/vehicles/RAA-1234/rfid/read"))
        assertTrue(backend.all("tourRfidCards").isEmpty())

        // No card is held to the reader within the 30 seconds: the binding fails and offers a retry.
        val firstRead = backend.all("tourRfidReads").single()
        var failed = false
        for (i in 1..3) {
            if (Launcher.waitFor { dialog()?.let { texts(it).contains("Binding failed. Please hold the card on the reader and try again.") } == true }) {
                failed = true
                break
            }
        }
        assertTrue(failed)
        assertTrue(backend.received().contains("GET /v24/tour/rfid/read/${firstRead.get("id").asString}/check"))
        assertTrue(backend.all("tourRfidCards").isEmpty())

        tap(dialog()!!, "OK")
        waitFor { backend.all("tourRfidReads").size == 2 }
        val read = backend.all("tourRfidReads").single { it.get("id").asString != firstRead.get("id").asString }
        read.addProperty("cardId", "card-7")
        waitFor { (texts(screen) + (dialog()?.let { texts(it) } ?: emptyList())).contains("Your card is bound.") }
        assertEquals(listOf("card-7"), backend.all("tourRfidCards").map { it.get("cardId").asString })
    }

    @Test
    fun job4_aFailedBindingOffersTryAgainWhichAsksTheReaderAgain() {
        val (controller, _) = openKeyPageLink()
        val opened = startedForResult(controller.get(), BindingRfidActivity::class.java)!!
        // The rent is not on the stand-in for a moment: the binding request fails and the screen offers to try again.
        val reservation = backend.get("tourReservations", "res-1")
        reservation.addProperty("status", "3")
        val binding = Robolectric.buildActivity(BindingRfidActivity::class.java, opened).setup().get()
        waitFor { dialog()?.let { texts(it).contains("The card could not be bound in time.") } == true }
        assertTrue(backend.all("tourRfidReads").isEmpty())

        reservation.addProperty("status", "4")
        tap(dialog()!!, "Try again")
        waitFor { backend.all("tourRfidReads").size == 1 }
        assertFalse(binding.isFinishing)
    }

    /** The row of [take] on the inspection screen: its camera is opened and a picture is taken. */
    private fun photograph(inspection: Activity, take: String) {
        val root = inspection.window.decorView
        fun SemanticsNode.offers(label: String) = config.says(label) || children.any { it.config.says(label) }
        var row = nodes(root).first { it.config.says(take) }.parent
        while (row != null && row.children.none { it.offers("Take photo") }) row = row.parent
        var target: SemanticsNode? = row!!.children.first { it.offers("Take photo") }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.children.firstOrNull()
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val camera = shadowOf(inspection).nextStartedActivityForResult
        shadowOf(inspection).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        idle()
    }

    /** Whether the button showing [label] takes taps. */
    private fun enabled(root: View, label: String): Boolean {
        var node: SemanticsNode? = nodes(root).first { it.config.says(label) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node!!.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    @Test
    fun job5_theCarIsReturnedWithItsPhotosAndTheReceiptFollows() {
        val (controller, fragment) = openKeyPage()
        tap(fragment.carKeyPanel!!, "Return the car")
        val opened = startedForResult(controller.get(), ReturnInspectionActivity::class.java)!!
        assertEquals("rent-1", opened.getStringExtra("arg_rent_id"))
        assertEquals("RAA-1234", opened.getStringExtra("arg_vehicle_id"))
        assertEquals("res-1", opened.getStringExtra("arg_reservation_id"))
        val inspectionController = Robolectric.buildActivity(ReturnInspectionActivity::class.java, opened).setup()
        val inspection = inspectionController.get()
        val screen = inspection.window.decorView
        idle()

        // Three of the four photos: the car cannot be returned yet.
        listOf("front-left", "front-right", "back-left").forEach { photograph(inspection, it) }
        waitFor { texts(screen).count { it == "Uploaded" } == 3 }
        assertFalse(enabled(screen, "Return car"))
        assertFalse(backend.received().any { it.startsWith("POST /v24/tour/reservations/res-1/return") })
        assertEquals("4", backend.get("tourReservations", "res-1").get("status").asString)

        photograph(inspection, "back-right")
        waitFor { texts(screen).count { it == "Uploaded" } == 4 }
        assertTrue(enabled(screen, "Return car"))
        // The return's progress spinner never stops: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        tap(screen, "Return car")
        waitFor { backend.get("tourReservations", "res-1").get("status").asString == "8" }
        val started = ArrayList<Intent>()
        waitFor {
            generateSequence { shadowOf(inspection).nextStartedActivity }.forEach { started.add(it) }
            started.any { it.component?.className == LandalioReceiptActivity::class.java.name }
        }
        assertEquals(4, backend.all("tourRentPhotos").count { it.get("stage")?.asString == "return" })
        val returns = backend.received().filter { it.startsWith("POST /v24/tour/reservations/res-1/return") }
        assertEquals(returns.toString(), 2, returns.size)
        assertTrue(returns.toString(), returns[0].contains("\"isDryRun\":1") && returns[1].contains("\"isDryRun\":0"))
        assertEquals("8", backend.get("tourReservations", "res-1").get("status").asString)
        val receiptIntent = started.single { it.component?.className == LandalioReceiptActivity::class.java.name }
        // The finished inspection closes (its spinner with it): frames run on their own again.
        assertTrue(inspection.isFinishing)
        inspectionController.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        val receipt = Robolectric.buildActivity(LandalioReceiptActivity::class.java, receiptIntent).setup().get()
        waitFor { texts(receipt.window.decorView).contains("Toyota Yaris Cross") }
        assertTrue(backend.received().contains("GET /v24/tour/reservations/res-1"))

        // Back on the map: the car is returned, its key panel is gone, and with it its content and
        // its polling: shown again, the map asks no key page and throws nothing (the app's own
        // handler only prints what is thrown in tests).
        val thrown = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> thrown.add(error) }
        var keyPages = 0
        try {
            // The inspection's OK result comes back to the panel as the map shows again.
            controller.pause()
            shadowOf(controller.get()).receiveResult(opened, shadowOf(inspection).resultCode, shadowOf(inspection).resultIntent)
            controller.resume()
            waitFor { fragment.carKeyPanel == null }
            keyPages = backend.received().count { it == "GET /v24/tour/keyPage" }
            val rentLoads = backend.received().count { it == "GET /v24/users/me/renting" }
            controller.pause().resume()
            waitFor { backend.received().count { it == "GET /v24/users/me/renting" } > rentLoads }
            // The polling's next round would be due five minutes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
            repeat(10) { idle(); Thread.sleep(100) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), thrown)
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("Something went wrong. Please try again."))
        assertEquals(keyPages, backend.received().count { it == "GET /v24/tour/keyPage" })
        assertNull(fragment.carKeyPanel)
    }
}
