/*
 * Exercises the map tab's rental flows end to end under Robolectric against a BackendStandIn and
 * the StandInMapSurface. Before each test, setUp signs a user in, stores a position, grants
 * location permission and seeds two priced scooters. Each test then opens MainActivity on the map
 * tab and acts through the fragment's views, map markers, dialogs and started activities or
 * services. Assertions check both the screen and the backend, through received() request lines
 * ("METHOD path body") and the JSON records the app's calls change. Answers arrive asynchronously,
 * so steps alternate idle(), which drains the main looper, with idleUntil, which polls a condition
 * and fails with "timed out".
 */
package app.map

import android.os.Looper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ViewSwitcher
import android.widget.TextView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonParser
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.Scooter
import maps.standin.StandInMapSurface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.dialog3.ForceReturnDialog
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.mainpage.keypage.OngoingRentalService
import android.widget.FrameLayout
import android.widget.EditText
import android.content.DialogInterface
import android.content.ComponentName
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import com.lanvoza.camera.ReturnScooterCameraActivity
import app.network.ServerConfig
import com.lanvoza.mqtt.WeMoMqttService
import stubs.mqtt.MqttBrokerStandIn
import androidx.appcompat.app.AlertDialog
import com.lanvoza.mission.CompletedQuestsActivity
import com.lanvoza.model.domain.CompletedQuest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import stubs.backend.BackendStandIn

/**
 * Renting a vehicle from the map tab, against the backend stand-in and the map-surface
 * stand-in: reserve and cancel, rent, the ride's controls, return and the ride summary.
 */
@RunWith(RobolectricTestRunner::class)
class RentJobsTest {

    /**
     * Created fresh in setUp and closed in tearDown, so records and the request log never carry
     * over from one test to the next.
     */
    private lateinit var backend: BackendStandIn
    /**
     * The user's position, written into preferences; both scooters are placed just north-east of
     * it so they count as near the user and get pinned.
     */
    private val here = LatLng(25.041884, 121.546335)

    @Before
    fun setUp() {
        // The backend has to exist before Launcher.signedIn registers the user with it; rideOn and
        // job 3 later rely on that user being the only one.
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        // The location goes straight into the session preferences under the keys the app reads, so
        // the map has a position without a location provider. commit() writes synchronously,
        // before any activity starts.
        val context = RuntimeEnvironment.getApplication()
        (context as com.lanvoza.WemoApplication).sessionManager.tokenStorage.preferences.edit()
            .putFloat("user-location-latitude", here.latitude.toFloat())
            .putFloat("user-location-longitude", here.longitude.toFloat())
            .commit()
        // Granted on the application so the map's location check passes without a permission
        // prompt.
        shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        // The battery level doubles as a longitude offset so the two pins never coincide: s-1 (82)
        // sits 0.0082 east and s-2 (64) sits 0.0064 east, both 0.001 north.
        for ((id, battery) in listOf("s-1" to 82, "s-2" to 64)) {
            backend.addScooter(id, here.latitude + 0.001, here.longitude + 0.0001 * battery, battery)
            // get hands back the stored record; the pricing is added to it and put writes it back.
            val scooter = backend.get("scooters", id)
            // One default, basic pricing plan per scooter, its id built from the scooter's id,
            // e.g. "p-s-1".
            scooter.add("pricing", JsonParser.parseString(
                """{"pricingPlans":[{"id":"p-$id","name":"Basic","startPrice":15,"freeMinutes":6,"pricePerMinute":2.5,"isDefault":true,"isBasic":true}],"timePlans":[]}"""
            ))
            backend.put("scooters", scooter)
        }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * Runs the tasks queued on the main looper that are due now; posted UI work after a click or
     * tap only happens once this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits on a condition through Launcher.waitFor and fails the test if that returns false.
     */
    private fun idleUntil(done: () -> Boolean) {
        assertTrue("timed out", Launcher.waitFor { done() })
    }

    /** A ride of the signed-in user going on [id] for [seconds] (rent r-1 of the stand-in). */
    private fun rideOn(id: String, seconds: Long = 720): com.google.gson.JsonObject {
        // single() throws unless exactly one user exists, which is the one setUp signed in.
        val userId = backend.all("users").single().get("id").asString
        // Marks the scooter on the backend as taken by this user.
        backend.get("scooters", id).addProperty("rentedBy", userId)
        // Pricing is backdated by seconds in UTC with the ISO offset format; with the default 720
        // the ride has lasted twelve minutes when the app reads it.
        val begin = ZonedDateTime.now(ZoneOffset.UTC).minusSeconds(seconds).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // rentStatus "2" is what job 2 sees after a rent, so the app opens straight into the ride.
        // The returned record is read later (returnAt, totalAmount), so it shows what the app's
        // calls change.
        return backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"$id","rentStatus":"2","pricingBeginUTCAt":"$begin"}""")
    }

    /** The main screen on its map tab, with the vehicles the stand-in has near the user pinned. */
    private fun openMap(pins: Int = 2): MapFragment {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first bottom-nav item being enabled is the signal the main screen is ready; the map
        // tab is chosen only after it.
        idleUntil { activity.bottomNavigationView.menu.getItem(0).isEnabled }
        activity.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_map
        idle()
        // pins defaults to 2; a test that starts mid-ride passes 1, since the rented vehicle is
        // left off the map, as job 2 asserts.
        idleUntil { StandInMapSurface.lastMap.markersTagged(Scooter::class.java).size == pins }
        // Looks the fragment up by MAP_TAG; !! fails the test if it is absent.
        return activity.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
    }

    /**
     * Ids of the markers tagged with a Scooter, in the order the map surface reports them.
     */
    private fun pins(): List<String> =
        StandInMapSurface.lastMap.markersTagged(Scooter::class.java).map { (it.tag as Scooter).id }

    private fun tapPin(id: String) {
        val map = StandInMapSurface.lastMap
        // first throws if no pin has that id, and tapMarker must report the tap as handled.
        assertTrue(map.tapMarker(map.markersTagged(Scooter::class.java).first { (it.tag as Scooter).id == id }))
        idle()
    }

    private fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private fun View.shows(id: Int): Boolean = requireViewById<View>(id).visibility == View.VISIBLE

    private fun View.click(id: Int) {
        // Asserts visibility first so a test only presses what a rider could see, then idles so
        // the work the click posts runs.
        assertTrue(shows(id))
        requireViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun job1_reserveAVehicleAndCancelTheReservation() {
        // Someone else holds s-2: the stand-in refuses, and the sheet still offers to reserve.
        backend.get("scooters", "s-2").addProperty("reservedBy", "someone-else")
        // The reservedBy flag is set on the record before the map loads, so the sheet still offers
        // "Reserve" and only the backend's answer refuses it.
        val fragment = openMap()
        val root = fragment.requireView()
        tapPin("s-2")
        assertEquals("Reserve", root.text(R.id.map_scooter_action))
        root.click(R.id.map_scooter_action)
        // The refusal surfaces as a toast; waiting on its text covers the round trip.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Someone else has this scooter." }
        assertEquals("Someone else has this scooter.", ShadowToast.getTextOfLatestToast())
        // The refusal leaves no rent status on screen and no rent on the backend.
        assertFalse(root.shows(R.id.map_rent_status))
        assertTrue(backend.all("rents").isEmpty())

        tapPin("s-1")
        root.click(R.id.map_scooter_action)
        idleUntil { root.shows(R.id.map_rent_status) }
        // single() also proves the refused attempt created nothing.
        val rent = backend.all("rents").single()
        // A fresh reservation is stored with status "1".
        assertEquals("1", rent.get("rentStatus").asString)
        // The body of the POST must name s-1, so the tapped pin is the one reserved.
        assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/rents ") && it.contains("\"scooterId\":\"s-1\"") })
        // After reserving, the app also reads the current renting status.
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/renting/currentStatus") })
        assertEquals("Reserved: s-1", root.text(R.id.map_rent_status))
        assertEquals("Rent", root.text(R.id.map_scooter_action))
        assertTrue(root.shows(R.id.map_cancel_reservation))
        // Only the reserved vehicle stays on the map.
        idleUntil { pins() == listOf("s-1") }

        root.click(R.id.map_cancel_reservation)
        idleUntil { !fragment.isBottomSheetShown }
        // The DELETE path is built from the reservation's rentId; the record is gone afterwards.
        assertTrue(backend.received().contains("DELETE /v24/users/me/rents/" + rent.get("rentId").asString))
        assertTrue(backend.all("rents").isEmpty())
        // Both pins return, compared as a set because their order is not fixed.
        idleUntil { pins().size == 2 }
        assertEquals(setOf("s-1", "s-2"), pins().toSet())
    }

    /** Reserves [id] through its sheet, as job 1 does; returns the stand-in's rent. */
    private fun reserve(root: View, id: String): com.google.gson.JsonObject {
        // Waits on the status text rather than a toast; single() requires no other rent to exist
        // on the backend.
        tapPin(id)
        root.click(R.id.map_scooter_action)
        idleUntil { root.text(R.id.map_rent_status) == "Reserved: $id" }
        return backend.all("rents").single()
    }

    @Test
    fun job2_rentTheReservedVehicleAndTheRideStarts() {
        val fragment = openMap()
        val root = fragment.requireView()
        val rent = reserve(root, "s-1")
        // The same action button, now labelled "Rent", turns the reservation into a ride.
        root.click(R.id.map_scooter_action)
        idleUntil { root.shows(R.id.map_rented_actions) }
        val rentId = rent.get("rentId").asString
        // The PATCH on the reservation's rent must carry type 3.
        assertTrue(backend.received().any { it.startsWith("PATCH /v24/users/me/rents/$rentId ") && it.contains("\"type\":3") })
        // The same rent record, now at status "2", not a new one.
        assertEquals("2", rent.get("rentStatus").asString)
        // The presenter's rentManager is the app-side flag for an ongoing ride.
        assertTrue(fragment.presenter.rentManager.isRenting)
        assertEquals("Riding: s-1", root.text(R.id.map_rent_status))
        assertFalse(root.shows(R.id.map_scooter_action))
        assertFalse(root.shows(R.id.map_cancel_reservation))
        // The sheet stays open and switches to the ride's controls instead of closing.
        assertTrue(fragment.isBottomSheetShown)
        // The rented vehicle leaves the map.
        idleUntil { pins() == listOf("s-2") }
        assertEquals(listOf("s-2"), pins())
    }

    @Test
    fun job6_returnTheVehicleAndSeeTheRideSummary() {
        val rent = rideOn("s-1")
        // One pin, since s-1 is being ridden.
        val fragment = openMap(pins = 1)
        val root = fragment.requireView()
        idleUntil { root.shows(R.id.map_rented_actions) }
        root.click(R.id.btn_return_scooter)
        val activity = fragment.requireActivity()
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent from the queue, so also{} keeps it in started
        // before the null check.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(ReceiptInfoActivity::class.java.name, started!!.component!!.className)
        // Powered off first, then returned.
        val calls = backend.received()
        // Exact line, body included; indexOf gives -1 when absent, which fails the check below.
        val powerOff = calls.indexOf("POST /v24/users/me/rents/r-1/controls {\"action\":\"powerOff\"}")
        val patch = calls.indexOfFirst { it.startsWith("PATCH /v24/users/me/rents/r-1 ") && it.contains("\"type\":4") }
        // calls.toString() prints the whole request log on failure; patch > powerOff enforces that
        // the vehicle is powered off before the rent is closed with type 4.
        assertTrue(calls.toString(), powerOff >= 0 && patch > powerOff)
        assertTrue(rent.has("returnAt"))
        assertFalse(fragment.presenter.rentManager.isRenting)
        // Both pins again once the returned vehicle is back on the map.
        idleUntil { pins().size == 2 }

        // The summary is built from the intent the map started, so it sees the same extras.
        val receipt = Robolectric.buildActivity(ReceiptInfoActivity::class.java, started).setup().get()
        idle()
        // The fare is whatever the backend stored in totalAmount, e.g. 40 must show as "Fare NT$
        // 40".
        val fare = rent.get("totalAmount").asInt
        assertEquals("Fare NT$ $fare", receipt.binding.totalAmountText.text.toString())
        // The ride's figures include the rent id r-1.
        assertTrue(receipt.binding.rideFiguresText.text.toString().contains("r-1"))
    }

    @Test
    fun job6_theSummaryLeftWhileThePassOfferLoadsOffersItOnReturn() {
        rideOn("s-1")
        val fragment = openMap(pins = 1)
        val root = fragment.requireView()
        idleUntil { root.shows(R.id.map_rented_actions) }
        root.click(R.id.btn_return_scooter)
        var started: Intent? = null
        idleUntil { shadowOf(fragment.requireActivity()).nextStartedActivity?.also { started = it } != null }
        // Only built here; its lifecycle is driven in the steps below.
        val summary = Robolectric.buildActivity(ReceiptInfoActivity::class.java, started)
        // The rider leaves the summary before the stand-in has answered the pass offer's requests,
        // and comes back to it: the offer shows then.
        synchronized(backend) { summary.setup().pause().stop() }
        summary.restart().resume()
        // Passes once a WemoPassPromotionBottomSheet is among the summary's fragments.
        idleUntil { summary.get().supportFragmentManager.fragments.any { it is com.lanvoza.receipt.WemoPassPromotionBottomSheet } }
    }

    @Test
    fun job6_aPinWhoseBatteryRanLowDuringTheRideShowsAsLowAfterTheReturn() {
        rideOn("s-1")
        val root = openMap(pins = 1).requireView()
        // Reads the icon of s-2's pin; single() fails unless exactly one such pin exists.
        fun hue() = StandInMapSurface.lastMap.markersTagged(Scooter::class.java).single { (it.tag as Scooter).id == "s-2" }.icon
        // Waits for both the ride view and a green s-2 pin first, so the later orange can only
        // come from the reload.
        idleUntil { root.shows(R.id.map_rented_actions) && hue() == BitmapDescriptorFactory.HUE_GREEN }
        // s-2 runs low meanwhile; the return loads the vehicles again and its pin turns orange.
        backend.get("scooters", "s-2").addProperty("batPercent", 20)
        root.click(R.id.btn_return_scooter)
        // Waits for the returned s-1 pin before checking the hue, since the return reloads every
        // vehicle.
        idleUntil { pins().size == 2 }
        idleUntil { hue() == BitmapDescriptorFactory.HUE_ORANGE }
    }

    @Test
    fun job6_aVehicleThatDoesNotAnswerIsReturnedByForce() {
        val rent = rideOn("s-1")
        // Set before the map opens, so the normal return fails and the force-return path is taken.
        backend.get("scooters", "s-1").addProperty("boxOffline", true)
        val fragment = openMap(pins = 1)
        val root = fragment.requireView()
        idleUntil { root.shows(R.id.map_rented_actions) }
        root.click(R.id.btn_return_scooter)
        // A non-null forceReturnDialog on the fragment means the dialog was raised.
        idleUntil { fragment.forceReturnDialog != null }
        // No returnAt yet: the failed normal return changed nothing on the rent.
        assertFalse(rent.has("returnAt"))
        // The cast fails unless the most recently shown dialog is the ForceReturnDialog.
        val dialog = ShadowDialog.getLatestDialog() as ForceReturnDialog
        assertTrue(dialog.isShowing)
        assertEquals(dialog.context.getString(R.string.force_return_message), dialog.messageText.text.toString())
        dialog.forceReturnButton.performClick()
        idleUntil { dialog.returnScooterSuccessTextView.visibility == View.VISIBLE }
        // The forced return is a PATCH on r-1 with type 5, and the rent is then marked
        // isForceReturn.
        assertTrue(backend.received().any { it.startsWith("PATCH /v24/users/me/rents/r-1 ") && it.contains("\"type\":5") })
        assertTrue(rent.has("returnAt"))
        assertTrue(rent.get("isForceReturn").asBoolean)
        // After success the button stays disabled.
        assertFalse(dialog.forceReturnButton.isEnabled)
        // A forced return shows no ride summary.
        assertEquals(null, shadowOf(fragment.requireActivity()).nextStartedActivity)
        // "Call support" dials the service number.
        shadowOf(fragment.requireActivity().application).grantPermissions("android.permission.CALL_PHONE")
        dialog.callSupport.performClick()
        // The started intent's data is the tel: URI of the service number.
        assertEquals("tel:0800000000", shadowOf(fragment.requireActivity()).nextStartedActivity.data.toString())
    }

    @Test
    fun job3_rideControlsOnTheRideViewTheKeyPageLinkOpens() {
        // A reservation on s-1 (made on another device).
        val userId = backend.all("users").single().get("id").asString
        // Only the backend knows of this reservation, so the app must pick it up when it loads.
        backend.get("scooters", "s-1").addProperty("reservedBy", userId)
        backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"s-1","rentStatus":"1"}""")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.bottomNavigationView.menu.getItem(0).isEnabled }
        // newIntent hands the deep link to the running activity, as onNewIntent would, rather than
        // starting a new one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://KeyPage")))
        idle()
        // The link moves the bottom navigation to the map tab.
        assertEquals(R.id.menu_bottom_nav_map, activity.bottomNavigationView.selectedItemId)
        val fragment = activity.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
        val root = fragment.requireView()
        // The reservation appears in the status text once the app has read it from the backend.
        idleUntil { root.text(R.id.map_rent_status) == "Reserved: s-1" }
        val scooter = backend.get("scooters", "s-1")

        // Flash the lights to find it, then rent it.
        root.click(R.id.map_flash)
        idleUntil { ShadowToast.getTextOfLatestToast() == "The vehicle is flashing its lights." }
        // lastControl on the scooter record shows which control reached the backend.
        assertEquals("flash", scooter.get("lastControl").asString)
        root.click(R.id.map_scooter_action)
        idleUntil { root.shows(R.id.map_rented_actions) }

        // Off: continue riding powers it on; then the trunk and parking (power off) are offered.
        val rentSwitcher = root.requireViewById<ViewSwitcher>(R.id.switcher_rent)
        val powerSwitcher = root.requireViewById<ViewSwitcher>(R.id.switcher_power)
        // While the ride is off, the rent switcher shows the continue button.
        assertEquals(R.id.btn_continue, rentSwitcher.currentView.id)
        root.click(R.id.btn_continue)
        // Powering on flips the rent switcher to parking.
        idleUntil { rentSwitcher.currentView.id == R.id.btn_parking }
        assertTrue(backend.received().contains("POST /v24/users/me/rents/r-1/controls {\"action\":\"powerOn\"}"))
        assertEquals("powerOn", scooter.get("lastControl").asString)

        // With the power on, the power switcher offers the trunk.
        assertEquals(R.id.btn_open_trunk, powerSwitcher.currentView.id)
        root.click(R.id.btn_open_trunk)
        // Waits for the presenter's state to record the trunk result.
        idleUntil { fragment.presenter.scooterInfoState.value.openTrunkSuccess != null }
        assertEquals("openTrunk", scooter.get("lastControl").asString)

        root.click(R.id.btn_parking)
        // Parking powers off: the power switcher shows start again and the trunk button is
        // disabled.
        idleUntil { powerSwitcher.currentView.id == R.id.btn_start_scooter }
        assertEquals("powerOff", scooter.get("lastControl").asString)
        assertFalse(root.requireViewById<View>(R.id.btn_open_trunk).isEnabled)
    }

    @Test
    fun job5_theOngoingRideNotificationShowsTheRideTimeUntilTheReturn() {
        // A 90-second ride keeps the expected time range small.
        rideOn("s-1", seconds = 90)
        val fragment = openMap(pins = 1)
        val app = RuntimeEnvironment.getApplication()
        val service = OngoingRentalService::class.java.name
        var started: android.content.Intent? = null
        // generateSequence pops started services until the queue is empty; firstOrNull keeps the
        // ongoing-rental one, and any other services popped before it are dropped.
        idleUntil { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service }?.also { started = it } != null }
        // The key-page info is fetched from the backend before the service starts.
        assertTrue(backend.received().any { it.startsWith("POST /service.asmx/KeyPageInfo") })
        // -1 as the default means a missing extra fails the range check.
        val time = started!!.getLongExtra("key_keypage_info_time", -1)
        // 90 to 100 leaves room for the seconds that pass between rideOn and the service start.
        assertTrue("time $time", time in 90..100)

        // The service as Android runs it: its notification shows the ride time.
        val running = Robolectric.buildService(OngoingRentalService::class.java, started).create().startCommand(0, 1).get()
        // The notification the service passed when it went to the foreground.
        val notification = shadowOf(running).lastForegroundNotification
        // contentView is a RemoteViews; apply inflates it into a FrameLayout parent so its text
        // can be read.
        val shown = notification.contentView.apply(app, FrameLayout(app))
        // Minutes and seconds with two digits each, e.g. time 95 gives "Ride in progress: 01:35".
        assertEquals(String.format("Ride in progress: %02d:%02d", time / 60, time % 60),
            shown.requireViewById<TextView>(R.id.text_view_message).text.toString())

        // The return ends it.
        fragment.requireView().click(R.id.btn_return_scooter)
        // Passes once the ongoing-rental service is among the services stopped after the return.
        idleUntil { generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == service } }
    }

    /** Returns the ride from the ride view; the ride summary, started as the map starts it. */
    private fun returnAndOpenTheSummary(fragment: MapFragment): ReceiptInfoActivity {
        val root = fragment.requireView()
        idleUntil { root.shows(R.id.map_rented_actions) }
        root.click(R.id.btn_return_scooter)
        var started: android.content.Intent? = null
        idleUntil { shadowOf(fragment.requireActivity()).nextStartedActivity?.also { started = it } != null }
        // Built from the started intent, as in the first return test, then idled so its first
        // loads complete.
        val receipt = Robolectric.buildActivity(ReceiptInfoActivity::class.java, started).setup().get()
        idle()
        return receipt
    }

    @Test
    fun job8_fromTheSummary_theParkingSpaceTheCompletedQuestsAndTheTrunk() {
        // s-1 stands in parking lot 7; its model opens the trunk after the return; the ride
        // completes a quest.
        backend.put("parkingLots", """{"id":"7","name":"City Hall lot","lat":${here.latitude},"lng":${here.longitude},"openType":"gate","isAvailable":true}""")
        backend.get("scooters", "s-1").add("parkingLot", JsonParser.parseString("""{"id":"7","name":"City Hall lot","lat":${here.latitude},"lng":${here.longitude}}"""))
        val rent = rideOn("s-1")
        // openTrunkAfterReturn is set on the rent's vehicleModel, so the summary offers the trunk.
        rent.add("vehicleModel", JsonParser.parseString("""{"name":"Scooter","userBatSwap":false,"openTrunkAfterReturn":true}"""))
        // Linked to the ride by rentId "r-1", so the summary counts it as advanced on this ride.
        backend.put("completedQuests", """{"id":"q-1","rentId":"r-1","phaseIndex":0,"targetCount":3,"lastPhaseIndex":0,"point":50,"quest":{"title":"Ride three times","note":"","countType":"numberOfTimes"}}""")
        val receipt = returnAndOpenTheSummary(openMap(pins = 1))

        // The parking space number asked at the return.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.findViewById<View>(R.id.newRentField2) != null }
        dialog.requireViewById<EditText>(R.id.newRentField2).setText("A12")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Submitted" }
        // The space is posted to lot 7 with the scooter's id, and the rent record keeps it as
        // parkingSpaceId.
        assertTrue(backend.received().contains("POST /v24/parkingLots/7/parkingSpaces {\"scooterId\":\"s-1\",\"parkingSpaceId\":\"A12\"}"))
        assertEquals("A12", rent.get("parkingSpaceId").asString)
        assertTrue(receipt.binding.returnPhotoButton.visibility == View.VISIBLE)

        // The completed-quests card opens the quests.
        val cards = receipt.binding.cardsContainer
        // Direct TextView children of the cards container; single() needs exactly one with this
        // text.
        val card = (0 until cards.childCount).map { cards.getChildAt(it) }.filterIsInstance<TextView>()
            .single { it.text.toString() == "1 mission advanced on this ride" }
        card.performClick()
        val quests = shadowOf(receipt).nextStartedActivity
        assertEquals(CompletedQuestsActivity::class.java.name, quests.component!!.className)
        // The started activity receives the completed quests as a parcelable list under
        // KEY_COMPLETED_QUEST; only q-1 is there.
        assertEquals("q-1", quests.getParcelableArrayListExtra<CompletedQuest>("KEY_COMPLETED_QUEST")!!.single().id)

        // The trunk opens after the return, within its ten minutes.
        val trunk = receipt.binding.openTrunkButton
        assertTrue(trunk.visibility == View.VISIBLE && trunk.isEnabled)
        trunk.performClick()
        // ?. because lastControl is absent until a control has reached the backend.
        idleUntil { backend.get("scooters", "s-1").get("lastControl")?.asString == "openTrunkAfterReturn" }
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.label)?.text?.toString() == "Trunk opened" }
        // Past them (the backend's clock), the backend refuses and the summary says why.
        rent.addProperty("returnAt", ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(11).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        trunk.performClick()
        // The refusal appears as a dialog whose title gives the reason.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text?.toString() == "The trunk could not be opened" }
    }

    @Test
    fun job4_theVehicleLinkBringsTheBoxsPowerEventsToTheRideView() {
        // Closed in finally, so the broker stops even when an assertion fails.
        val broker = MqttBrokerStandIn.start()
        try {
            // Set before the service is created, so the client connects to this broker.
            ServerConfig.mqttUrl = broker.url()
            val users = java.util.Collections.synchronizedList(ArrayList<String>())
            // Records each user name the broker is given and accepts only non-empty ones.
            broker.requireCredentials { user, _ -> users.add(user); !user.isNullOrEmpty() }
            rideOn("s-1")
            // Binding as Android does it: the service the map binds to, created, hands out its binder.
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, WeMoMqttService::class.java)
            // Created as Android would, but never through a real bind.
            val service = Robolectric.buildService(WeMoMqttService::class.java, intent).create().get()
            // Registers the service's binder for this intent, so the map's bindService gets this
            // exact instance, which the === check below relies on.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, WeMoMqttService::class.java), service.onBind(intent))

            val fragment = openMap(pins = 1)
            val root = fragment.requireView()
            // The fragment holds the very service built above.
            idleUntil { fragment.vehicleLink === service }
            idleUntil { broker.connectedClients().isNotEmpty() }
            // The app fetches MQTT credentials from the backend before connecting.
            assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/mqtt/auth") })
            // The service follows the ridden scooter's box.
            assertEquals("s-1", service.boxId)
            assertTrue(users.single().isNotEmpty())

            // The box reports power on, then off: the ride's row offers parking, then starting.
            val rentSwitcher = root.requireViewById<ViewSwitcher>(R.id.switcher_rent)
            val powerSwitcher = root.requireViewById<ViewSwitcher>(R.id.switcher_power)
            assertEquals(R.id.btn_continue, rentSwitcher.currentView.id)
            // The third argument makes each message retained on the broker.
            broker.publish("wemo/bb/s-1/event/vehicle/power", "true", true)
            idleUntil { rentSwitcher.currentView.id == R.id.btn_parking }
            broker.publish("wemo/bb/s-1/event/vehicle/power", "false", true)
            idleUntil { powerSwitcher.currentView.id == R.id.btn_start_scooter }
            // The presenter's state follows the last event, power off.
            assertEquals(com.lanvoza.model.domain.Scooter.PowerStatus.POWER_OFF, fragment.presenter.scooterInfoState.value.powerStatus)
        } finally {
            broker.close()
        }
    }

    @Test
    fun job7_theReturnPhotoIsTakenAndUploaded() {
        val rent = rideOn("s-1")
        val receipt = returnAndOpenTheSummary(openMap(pins = 1))
        val photoButton = receipt.binding.returnPhotoButton
        assertEquals(View.VISIBLE, photoButton.visibility)
        photoButton.performClick()
        val opened = shadowOf(receipt).nextStartedActivity
        // The photo button opens the return camera screen.
        assertEquals(ReturnScooterCameraActivity::class.java.name, opened.component!!.className)
        val camera = Robolectric.buildActivity(ReturnScooterCameraActivity::class.java, opened).setup().get()

        // The camera app takes the picture: here the bitmap this test gives.
        camera.binding.captureButton.performClick()
        // The capture button starts an activity for a result; the test reads that request instead
        // of a camera.
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // A 64 by 48 bitmap filled green.
        val picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // Sends the bitmap back under the "data" extra with RESULT_OK, as a capture result.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
        idle()
        // With a picture taken, the preview image replaces the live preview and the upload button
        // becomes usable.
        assertEquals(View.VISIBLE, camera.imagePreview.visibility)
        assertEquals(View.GONE, camera.binding.preview.visibility)
        assertTrue(camera.binding.uploadButton.visibility == View.VISIBLE && camera.binding.uploadButton.isEnabled)

        camera.binding.uploadButton.performClick()
        // The camera screen finishes once the upload is done.
        idleUntil { camera.isFinishing }
        assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/rents/r-1/images ") })
        // The rent's returnPhotos list on the backend must contain "files" after the upload.
        assertTrue(rent.getAsJsonArray("returnPhotos").map { it.asString }.contains("files"))
        assertEquals("Return photo uploaded", camera.photoUploadResultText.text.toString())
        assertTrue(camera.isCompleted)
    }
}
