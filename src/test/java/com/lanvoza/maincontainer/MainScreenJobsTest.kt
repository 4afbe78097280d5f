package com.lanvoza.maincontainer

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.map.MapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.lanvoza.R
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.Scooter
import maps.standin.StandInMapSurface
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import java.time.Duration

/**
 * The main screen's jobs, against the backend stand-in and the map-surface stand-in:
 * tabs and badge, pins near a location, the vehicle sheet, deep links, and back to exit.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Origin for the stored user position and for every seeded item's coordinates.
     */
    private val here = LatLng(25.041884, 121.546335)

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        // Signed in as the sign-in flow leaves it, with the user's last position stored.
        com.lanvoza.authentication.Launcher.signedIn(backend, "A123456789", "0912345678")
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        (context as com.lanvoza.WemoApplication).sessionManager.tokenStorage.preferences.edit()
            .putFloat("user-location-latitude", here.latitude.toFloat())
            .putFloat("user-location-longitude", here.longitude.toFloat())
            .commit()
        shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION")

        // Two vehicles with pricing, and a parking lot, near the user.
        for ((id, battery) in listOf("s-1" to 82, "s-2" to 15)) {
            // Both vehicles are 0.001 north; the east offset scales with battery: s-1 at 82 is
            // 0.0082 east and s-2 at 15 is 0.0015 east, so their pins land apart.
            backend.addScooter(id, here.latitude + 0.001, here.longitude + 0.001 * battery / 10, battery)
            // The scooter object is read back, given a pricing element with one default Basic
            // plan, and stored again with put.
            val scooter = backend.get("scooters", id)
            scooter.add("pricing", JsonParser.parseString(
                """{"pricingPlans":[{"id":"p-$id","name":"Basic","startPrice":15,"freeMinutes":6,"pricePerMinute":2.5,"isDefault":true,"isBasic":true}],"timePlans":[]}"""
            ))
            backend.put("scooters", scooter)
        }
        // The lot is 0.002 south of here, on the opposite side from the vehicles.
        backend.put("parkingLots", """{"id":"7","name":"City Hall lot","lat":${here.latitude - 0.002},"lng":${here.longitude},"openType":"gate","isAvailable":true}""")
        backend.put("informationPosts", """{"id":"n-1","category":"news","title":"Hello"}""")
    }

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * Runs the tasks already due without moving the looper clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper (its clock too: the startup check waits a moment first) until [done]
     * (the app's calls to the stand-in run on background threads).
     */
    private fun idleUntil(done: () -> Boolean) {
        // Five seconds of real time; the loop returns even when done never holds, so callers
        // assert again afterwards.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Each round moves the looper clock 20 ms so delayed posts come due, then sleeps 20 ms
            // so background threads can post results; at most about 250 rounds fit before the
            // deadline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    private fun launch(intent: Intent? = null): MainActivity {
        controller = if (intent != null) Robolectric.buildActivity(MainActivity::class.java, intent)
        else Robolectric.buildActivity(MainActivity::class.java)
        controller.setup()
        val activity = controller.get()
        // The startup check (the user's status from the stand-in) enables the tabs.
        idleUntil { activity.bottomNavigationView.menu.getItem(0).isEnabled }
        return activity
    }

    private fun select(activity: MainActivity, itemId: Int) {
        activity.bottomNavigationView.selectedItemId = itemId
        idle()
    }

    private fun mapFragment(activity: MainActivity) =
        activity.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!

    @Test
    fun job1_tabsOpenTheirScreensAndTheBadgeFollowsTheCount() {
        val activity = launch()
        val bar = activity.bottomNavigationView
        assertEquals(5, bar.menu.size())
        val screens = HashSet<Class<*>>()
        for (i in 0 until bar.menu.size()) {
            val item = bar.menu.getItem(i)
            select(activity, item.itemId)
            assertEquals(item.itemId, bar.selectedItemId)
            // isVisible shows that the fragment the view model holds for the selected tab is
            // really displayed.
            val tab = activity.viewModel.selectedTab!!
            val screen = activity.viewModel.findFragment(tab)!!
            assertTrue(screen.isVisible)
            screens.add(screen.javaClass)
        }
        // Five distinct fragment classes across five items means each tab shows its own kind of
        // screen.
        assertEquals(5, screens.size)
        // One unread information post on the backend: the account tab carries the badge.
        idleUntil { bar.getBadge(R.id.menu_bottom_nav_accounts)?.isVisible == true }
        assertTrue(backend.received().any { it.contains("/v24/users/me/informationPosts/categories/unread") })
        assertTrue(bar.getBadge(R.id.menu_bottom_nav_accounts)!!.isVisible)
    }

    @Test
    fun job1_turningThePhoneWhileTheStartupCheckWaitsStillOpensTheTabs() {
        // A slow network: the startup check's host answers after a second.
        val slowHost = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        slowHost.createContext("/") { exchange -> Thread.sleep(1000); exchange.sendResponseHeaders(204, -1); exchange.close() }
        // A cached pool lets several slow requests sleep at once instead of queueing behind one
        // another.
        slowHost.executor = java.util.concurrent.Executors.newCachedThreadPool()
        slowHost.start()
        // Saved so finally can restore it for the tests that follow.
        val reachability = app.network.ServerConfig.reachabilityUrl
        try {
            app.network.ServerConfig.reachabilityUrl = "http://127.0.0.1:${slowHost.address.port}/"
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            // The phone is turned as soon as the startup step has started its check.
            var turned = false
            // The first StartupFragment created triggers a single recreate; it is posted so that
            // it runs after this lifecycle callback returns.
            controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, savedInstanceState: android.os.Bundle?) {
                    if (f is app.popup.StartupFragment && !turned) {
                        turned = true
                        android.os.Handler(Looper.getMainLooper()).post { controller.recreate() }
                    }
                }
            }, false)
            // controller.get() returns the recreated activity, so this waits on the new instance's
            // first tab.
            idleUntil { turned && controller.get().bottomNavigationView.menu.getItem(0).isEnabled }
            assertTrue(turned)
            assertTrue(controller.get().bottomNavigationView.menu.getItem(0).isEnabled)
        } finally {
            app.network.ServerConfig.reachabilityUrl = reachability
            slowHost.stop(0)
        }
    }

    @Test
    fun job2_mapLoadsVehiclesAndParkingLotsNearTheUser() {
        val activity = launch()
        select(activity, R.id.menu_bottom_nav_map)
        val map = StandInMapSurface.lastMap
        // idleUntil does not fail on timeout, so the counts are asserted again below.
        idleUntil { map.markersTagged(Scooter::class.java).size == 2 && map.markersTagged(ParkingLot::class.java).size == 1 }
        assertEquals(2, map.markersTagged(Scooter::class.java).size)
        assertEquals(1, map.markersTagged(ParkingLot::class.java).size)
        assertTrue(backend.received().any { it.startsWith("GET /v24/scooters") })
        assertTrue(backend.received().any { it.startsWith("GET /v24/parkingLots") })
    }

    @Test
    fun job3_vehiclePinOpensItsSheetAndAMapTapClosesIt() {
        val activity = launch()
        select(activity, R.id.menu_bottom_nav_map)
        val map = StandInMapSurface.lastMap
        idleUntil { map.markersTagged(Scooter::class.java).size == 2 }
        // s-1 is the 82 percent vehicle, which matches the battery text checked below.
        val pin = map.markersTagged(Scooter::class.java).first { (it.tag as Scooter).id == "s-1" }
        assertTrue(map.tapMarker(pin))
        idle()
        val fragment = mapFragment(activity)
        val root = fragment.requireView()
        assertTrue(fragment.isBottomSheetShown)
        assertEquals("Battery 82%", root.requireViewById<TextView>(R.id.map_scooter_battery).text.toString())
        assertTrue(root.requireViewById<TextView>(R.id.map_scooter_pricing).text.toString().contains("Basic"))

        // A tap 0.01 north lies well past every pin, the farthest north being 0.001, so it hits
        // empty map.
        map.tapMap(LatLng(here.latitude + 0.01, here.longitude))
        idle()
        assertFalse(fragment.isBottomSheetShown)
    }

    /** During a ride its safety notice shows in the map's top snackbar, and goes once closed. */
    @Test
    fun topSnackBarShowsTheRidesNoticeAndGoesAwayOnceItIsClosed() {
        // The only seeded user's id ties the rent to the signed-in rider, and rentId ties the
        // notice to that rent.
        val userId = backend.all("users").single().get("id").asString
        backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"s-1"}""")
        backend.put("rentNotifications", """{"id":"m-1","maintenanceId":"m-1","rentId":"r-1","body":"Check your brakes","style":"warning"}""")
        val activity = launch()
        select(activity, R.id.menu_bottom_nav_map)
        val bar = mapFragment(activity).mainPageTopSnackBar!!
        idleUntil { bar.shown }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("Check your brakes", bar.requireViewById<TextView>(R.id.snackbarMessage).text.toString())

        // The backend closes the notice; the next time the map shows, the bar goes.
        backend.get("rentNotifications", "m-1").addProperty("closedAt", "2026-12-16T12:00:00Z")
        // Pausing and resuming the activity makes the map show again.
        controller.pause().resume()
        idleUntil { !bar.shown }
        // After shown turns false, another 400 ms of looper time passes before the view must be
        // GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun job4_deepLinkOpensItsTabAndAnUnknownLinkChangesNothing() {
        val activity = launch()
        val before = activity.bottomNavigationView.selectedItemId

        controller.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("rideapp://NoSuchScreen")))
        // 500 ms of looper time lets any delayed handling of the unknown link run before the tab
        // is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(before, activity.bottomNavigationView.selectedItemId)

        // As a link would give it: the account tab.
        controller.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("rideapp://Account")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(R.id.menu_bottom_nav_accounts, activity.bottomNavigationView.selectedItemId)
    }

    @Test
    fun job5_backOnceShowsTheHintTwiceClosesTheApp() {
        val activity = launch()
        // The first back press only shows the hint toast.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(activity.getString(R.string.main_back_press), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Sent 500 ms after the first, so that gap must still fall within the window in which a
        // second press finishes the activity.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
