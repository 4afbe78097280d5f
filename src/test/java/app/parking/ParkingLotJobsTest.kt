/*
 * Drives the signed-in main screen under Robolectric, against BackendStandIn and
 * StandInMapSurface, to check lot 7's pin, its detail sheet and tutorial, and its gate screen
 * during a ride. setUp seeds the lot, three scooters and the stored user location before any
 * activity is built, so the map that openMap builds finds them on its first load. The helpers
 * build on each other: rideFromTheLot adds a rent and a location fix on top of openMap, and
 * gateScreen adds a pin tap on top of that. nodes, texts and tap read and press Compose content by
 * walking the semantics trees found under a view.
 */
package app.parking

import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.ParkingLotDetailDialog
import app.map.MapFragment
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.parkinglot.ParkingLotTutorialActivity
import maps.standin.StandInMapSurface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Jobs 3 (a parking lot's sheet and tutorial) and 4 (opening a lot's gate during a ride),
 * from the signed-in main screen's map against the backend and map-surface stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingLotJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var userId: String
    /**
     * The stored user location, lot 7 and the location fix in rideFromTheLot all use this one
     * point, and the scooters in setUp are offset from it.
     */
    private val here = LatLng(25.041884, 121.546335)

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
        // commit() writes synchronously, so the stored latitude and longitude are already saved
        // before any activity is built.
        val app = RuntimeEnvironment.getApplication()
        (app as WemoApplication).sessionManager.tokenStorage.preferences.edit()
            .putFloat("user-location-latitude", here.latitude.toFloat())
            .putFloat("user-location-longitude", here.longitude.toFloat())
            .commit()
        // Through the shadow application, fine location counts as granted for every permission
        // check in the test.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        // Lot 7 with its gate boxes, two vehicles parked in it and one outside.
        backend.put("parkingLots", """{"id":"7","name":"City Hall lot","description":"Gate at Ren'ai Road","lat":${here.latitude},""" +
            """"lng":${here.longitude},"openType":"parkingBox","isAvailable":true,"availableSpaces":5,"totalSpaces":20,""" +
            """"state":{"key":"normal","inGateOpenable":true,"outGateOpenable":true}}""")
        // s-1 and s-2 sit 0.0002 degrees north of the lot, and s-3 is also 0.003 degrees east;
        // only the two in-lot scooters get a parkingLot reference to lot 7, which is why the sheet
        // later counts 2.
        for ((id, inLot) in listOf("s-1" to true, "s-2" to true, "s-3" to false)) {
            val scooter = backend.addScooter(id, here.latitude + 0.0002, here.longitude + if (inLot) 0.0 else 0.003, 70)
            if (inLot) scooter.add("parkingLot", com.google.gson.JsonParser.parseString("""{"id":"7","name":"City Hall lot"}"""))
        }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * Runs the main-looper tasks that fall due within 300 ms of simulated time, so posted UI work
     * and short delays finish without real waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** The main screen on its map tab, the lot pinned. */
    private fun openMap(): Pair<MainActivity, MapFragment> {
        // setup() takes the activity through create, start, resume and visible in one call.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tabs are switched only after the first bottom tab reports enabled.
        assertTrue(Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_map
        idle()
        assertTrue(Launcher.waitFor { StandInMapSurface.lastMap.markersTagged(ParkingLot::class.java).isNotEmpty() })
        // The map fragment is looked up under MAP_TAG, and !! fails the test if the tab has none.
        return main to main.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
    }

    private fun tapLot() {
        val map = StandInMapSurface.lastMap
        // single() requires exactly one lot marker, and tapMarker's result is asserted so that a
        // tap the map does not accept fails here.
        assertTrue(map.tapMarker(map.markersTagged(ParkingLot::class.java).single()))
        idle()
    }

    @Test
    fun job3_aLotPinOpensItsSheetAndTheTutorialOnlyTheFirstTime() {
        val (main, _) = openMap()
        tapLot()
        assertTrue(backend.received().toString(), Launcher.waitFor { ShadowDialog.getLatestDialog() is ParkingLotDetailDialog })
        assertTrue(backend.received().any { it.startsWith("GET /v24/parkingLots/7") })
        val sheet = ShadowDialog.getLatestDialog() as ParkingLotDetailDialog
        assertEquals("City Hall lot", sheet.findViewById<TextView>(R.id.parking_lot_title_text_view)!!.text.toString())
        assertEquals(main.getString(R.string.parking_lot_opening), sheet.findViewById<TextView>(R.id.parking_lot_open_close_label_text_view)!!.text.toString())
        // 2 counts s-1 and s-2, the scooters that carry a parkingLot reference; s-3 stands outside
        // and is left out, as the two-item list below also shows.
        assertEquals("2", sheet.findViewById<TextView>(R.id.available_scooter_counts_text_view)!!.text.toString())
        assertEquals(2, sheet.findViewById<RecyclerView>(R.id.scooter_list_recycler_view)!!.adapter!!.itemCount)
        // The first time, the parking tutorial comes with it.
        assertEquals(ParkingLotTutorialActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)

        // After dismissing, a second tap must open a new sheet, and nextStartedActivity, which
        // consumes each recorded start, must be null because the tutorial is not started again.
        sheet.dismiss()
        tapLot()
        assertTrue(Launcher.waitFor { ShadowDialog.getLatestDialog() !== sheet && ShadowDialog.getLatestDialog() is ParkingLotDetailDialog })
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** The nodes of every Compose root shown in [root]'s view tree. */
    private fun nodes(root: View): List<SemanticsNode> {
        // Pre-order, depth-first: each Compose root contributes its unmerged root node and then
        // every descendant, so a text node and its clickable ancestor both end up in the list.
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        fun find(view: View) {
            // Laid out first, as Compose's test rule does before it reads the tree.
            if (view is RootForTest) walk(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            // Recursion continues through every ViewGroup, so Compose views nested at any depth
            // inside ordinary layouts are found.
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(root)
        return out
    }

    /**
     * Flattens the Text property of every node into plain strings; nodes without Text add nothing
     * through orEmpty.
     */
    private fun texts(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the button labelled [label], as a user would. */
    private fun tap(root: View, label: String) {
        // first throws if no node carries the label; because the labelled node need not hold the
        // click action itself, the loop climbs parents until one with OnClick is found.
        var node: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // !! fails the test when no ancestor has an OnClick action.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** A ride on s-1, which stands in lot 7; the map open with a location fix from the device. */
    private fun rideFromTheLot(): Pair<MainActivity, MapFragment> {
        // s-1 is marked rented by this user, and a rent r-1 on s-1 with rentStatus 2 and a pricing
        // start two minutes ago (UTC, ISO offset format) is added before the map loads.
        backend.get("scooters", "s-1").addProperty("rentedBy", userId)
        val begin = ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(2).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"s-1","rentStatus":"2","pricingBeginUTCAt":"$begin"}""")
        val (main, map) = openMap()
        val presenter = map.presenter
        // The fix is fed only once the presenter's rentManager reports a ride with its scooter.
        assertTrue(Launcher.waitFor { presenter.rentManager.isRenting && presenter.rentManager.scooter != null })
        val fix = Location("fused").apply { latitude = here.latitude; longitude = here.longitude }
        // Calls the tracker's listener directly with one fix at the lot, as the fused provider
        // would deliver it.
        presenter.locationTracker.locationListener.onLocationResult(LocationResult.create(listOf(fix)))
        return main to map
    }

    /** During [rideFromTheLot], the lot pin's gate screen once it is shown. */
    private fun gateScreen(): Pair<MainActivity, View> {
        val (main, _) = rideFromTheLot()
        tapLot()
        var gate: ParkingGateFragment? = null
        // Polls for the parking-gate fragment and keeps it in gate once it has a view; requireView
        // below relies on that view.
        assertTrue(Launcher.waitFor { (main.supportFragmentManager.findFragmentByTag("parking-gate") as ParkingGateFragment?).also { gate = it }?.view != null })
        return main to gate!!.requireView()
    }

    @Test
    fun job4_duringARideTheLotsGateOpens() {
        val (main, screen) = gateScreen()
        val open = main.getString(R.string.btn_confirm_gate_opened)
        // The open button's text appearing means the gate screen has loaded; the next line checks
        // that it got there through the parkingInfo lookup.
        assertTrue(backend.received().toString(), Launcher.waitFor { texts(screen).contains(open) })
        assertTrue(backend.received().contains("GET /v24/parkingLots/parkingInfo"))
        assertTrue(texts(screen).contains(main.getString(2131952745)))

        // s-1 stands inside the lot: its exit gate opens.
        tap(screen, open)
        assertTrue(backend.received().toString(), Launcher.waitFor { backend.get("parkingLots", "7").has("outGateOpenedFor") })
        assertTrue(backend.received().contains("POST /v24/parkingLots/7/openOutGate {\"scooterId\":\"s-1\"}"))
        val opened = main.getString(R.string.parking_gate_opened)
        // The success text is looked for in the latest dialog's decor view, not in the gate
        // screen.
        assertTrue(Launcher.waitFor { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains(opened) } == true })
    }

    @Test
    fun job4_aGateThatDoesNotAnswerShowsItsError() {
        val (main, screen) = gateScreen()
        val open = main.getString(R.string.btn_confirm_gate_opened)
        assertTrue(Launcher.waitFor { texts(screen).contains(open) })

        // The exit gate's box goes offline after the lot was looked up.
        backend.get("parkingLots", "7").addProperty("outParkingBoxStatus", "heartbeatTimeout")
        // Because the box status is set only after the open button is showing, the lookup saw the
        // box online and only the open request meets heartbeatTimeout.
        tap(screen, open)
        val failed = main.getString(R.string.parking_gate_open_failed)
        assertTrue(backend.received().toString(), Launcher.waitFor { texts(screen).contains(failed) })
        assertTrue(texts(screen).contains(main.getString(R.string.parking_notice_box_offline)))
        // The failed request left lot 7 without an outGateOpenedFor entry.
        assertTrue(!backend.get("parkingLots", "7").has("outGateOpenedFor"))
    }
}
