package app.map

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.support2.DateTimeUtils
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.landalio.LandalioLocation
import maps.standin.StandInMapSurface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * The map in car mode (the car search card), the rental period and place with
 * the car types free then, and the vehicle filter, against the backend stand-in; also
 * the period's wheels turned by a drag, the place's list narrowed by the filter, its total the period's.
 */
@RunWith(RobolectricTestRunner::class)
class CarMapJobsTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // Compose's main dispatcher is a static: a dispatch an earlier test left posted but not run
        // would keep every later composition from running (see the guide).
        val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            dispatcher.javaClass.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        val context = RuntimeEnvironment.getApplication()
        (context as com.lanvoza.WemoApplication).sessionManager.tokenStorage.preferences.edit()
            .putFloat("user-location-latitude", 25.041884f).putFloat("user-location-longitude", 121.546335f).commit()
        shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        backend.put("tourLocations", """{"id":"loc-1","name":"Taipei Station","address":"Zhongzheng","lat":25.04,"lng":121.51}""")
        backend.put("tourLocations", """{"id":"loc-2","name":"Banqiao","address":"Banqiao","lat":25.01,"lng":121.46}""")
        backend.put("tourModels", """{"id":"m-1","name":"Yaris","brand":"Toyota","model":"Yaris","seats":5}""")
        backend.put("tourModels", """{"id":"m-2","name":"Sienta","brand":"Toyota","model":"Sienta","seats":7}""")
        backend.put("tourVehicleTypes", """{"id":"vt-1","brand":"Toyota","name":"Yaris","model":"Yaris","modelId":"m-1","photos":["${backend.url()}/tour/photos/car.jpg"],
            "locationId":"loc-1","seats":5,"energyType":"electric","amount":0,"pricing":{"hourlyRate":150,"holidayHourlyRate":180,"odoRate":3}}""")
        backend.put("tourVehicleTypes", """{"id":"vt-3","brand":"Hyundai","name":"Ioniq","model":"Ioniq","photos":["${backend.url()}/tour/photos/car.jpg"],
            "locationId":"loc-2","seats":5,"energyType":"electric","availableCount":1,"pricing":{"hourlyRate":120,"holidayHourlyRate":150,"odoRate":3}}""")
        backend.put("tourVehicleTypes", """{"id":"vt-2","brand":"Toyota","name":"Sienta","model":"Sienta","modelId":"m-2","photos":["${backend.url()}/tour/photos/car.jpg"],
            "locationId":"loc-2","seats":7,"energyType":"gasoline","amount":0,"pricing":{"hourlyRate":200,"holidayHourlyRate":240,"odoRate":4}}""")
        backend.put("tourVehicles", """{"id":"car-1","vehicleTypeId":"vt-1","locationId":"loc-1"}""")
        backend.put("tourVehicles", """{"id":"car-2","vehicleTypeId":"vt-1","locationId":"loc-1"}""")
        backend.put("tourVehicles", """{"id":"car-3","vehicleTypeId":"vt-2","locationId":"loc-2"}""")
    }

    @After
    fun tearDown() = backend.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(what: String, done: () -> Boolean) = assertTrue("timed out: $what", Launcher.waitFor { done() })

    /** Someone else's car reservation of vt-1 at loc-1 over the next five days. */
    private fun bookedByOthers(id: String) {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        backend.put("tourReservations", """{"id":"$id","userId":"someone-else","vehicleTypeId":"vt-1","rentLocationId":"loc-1",
            "returnLocationId":"loc-1","startAt":"${now.minusHours(1)}","endAt":"${now.plusDays(5)}","status":"2"}""")
    }

    private lateinit var main: MainActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    private fun openMain() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        idleUntil("main tabs") { main.bottomNavigationView.menu.getItem(0).isEnabled }
    }

    /** The main screen, then the car map by the link rideapp://Mappage?tab=car; the map page once it pins [places] car places. */
    private fun openCarMap(places: Int): MapFragment {
        openMain()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://Mappage?tab=car")))
        idle()
        val fragment = main.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
        idleUntil(diag(fragment)) { pinnedPlaces() == (1..places).map { "loc-$it" }.filter { places > 0 } || places == 0 && fragment.carSearchCard != null }
        return fragment
    }

    private fun diag(fragment: MapFragment) = "car places " + pinnedPlaces() + " card=" + fragment.carSearchCard +
        " args=" + fragment.arguments + " map=" + fragment.map + " " + backend.received().filter { it.contains("tour") } +
        " " + fragment.presenter.landalioLocations.value

    private fun pinnedPlaces(): List<String> =
        StandInMapSurface.lastMap?.markersTagged(LandalioLocation::class.java)?.map { (it.tag as LandalioLocation).id }?.sorted().orEmpty()

    private fun nodes(view: ComposeView): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        walk((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun texts(view: ComposeView) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps what shows [label], as a user would. */
    private fun tap(view: ComposeView, label: String) {
        var node: SemanticsNode? = nodes(view).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
        }
        // The label's own clickable, else the button that follows it (the history tip's button).
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) {
            val siblings = node.parent?.children.orEmpty()
            node = siblings.drop(siblings.indexOfFirst { it.id == node!!.id } + 1)
                .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.parent
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun timeRow(fragment: MapFragment): LandalioSearchTimeView {
        fun find(view: android.view.View): LandalioSearchTimeView? = when (view) {
            is LandalioSearchTimeView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        lateinit var row: LandalioSearchTimeView
        idleUntil("the period row") { find(fragment.carSearchCard!!)?.also { row = it } != null }
        return row
    }

    /** The map sheet's car list (the Compose content of its first view). */
    /** The map's filter screen, opened and showing [label]. */
    private fun openFilter(fragment: MapFragment, label: String): ComposeView {
        fragment.showVehicleFilter()
        idle()
        val filter = fragment.vehicleFilterView!!
        idleUntil("filter screen") { texts(filter).contains(label) }
        return filter
    }

    private fun carList(fragment: MapFragment) =
        (fragment.requireView().requireViewById<android.view.ViewGroup>(R.id.map_bottom_sheet).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as ComposeView

    private fun shown(time: java.time.LocalDateTime) = DateTimeUtils.formatMonthDay(time.atZone(ZoneId.systemDefault()))

    @Test
    fun job1_theCarLinkOpensTheMapInCarModeWithTheSearchCard() {
        val fragment = openCarMap(2)
        val setting = fragment.presenter.uiState.value.landalioSearchSetting!!
        val row = timeRow(fragment)
        // The first search: from the next ten minutes for an hour, every car; both places have one.
        assertEquals("Start " + shown(setting.startAt), row.startView.text.toString())
        assertEquals("End " + shown(setting.endAt), row.endView.text.toString())
        assertEquals(setting.startAt.plusHours(1), setting.endAt)
        assertTrue(backend.received().contains("GET /v24/tour/locations"))
        // The history button (its tip first) opens the car reservations of the account tab.
        val card = fragment.carSearchCard!!
        assertTrue(texts(card).contains("Your car reservations"))
        tap(card, "Your car reservations")
        idleUntil("account tab") { main.viewModel.selectedTab?.tag == app.deeplink.MainTabNavigator.accountTabTag }
        // The scooter link brings back today's scooter map: no card, no car places.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://Mappage?tab=scooter")))
        idleUntil("scooter map") { fragment.carSearchCard == null && pinnedPlaces().isEmpty() }
    }

    /** The scooter link sent before the car search answers; its places, found later, are not pinned. */
    @Test
    fun job1_carPlacesFoundAfterCarModeIsLeftAreNotPinned() {
        openMain()
        lateinit var fragment: MapFragment
        synchronized(backend) { // the stand-in answers once this ends
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://Mappage?tab=car")))
            idleUntil("car search sent") { backend.received().contains("GET /v24/tour/locations") }
            fragment = main.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://Mappage?tab=scooter")))
            idleUntil("scooter map") { fragment.carSearchCard == null }
        }
        idleUntil("car search answered") { fragment.presenter.landalioLocations.value.size == 2 }
        idle()
        assertEquals(emptyList<String>(), pinnedPlaces())
    }

    @Test
    fun job2_aNewPeriodSearchesAgainAndABookedPeriodShowsFewerCars() {
        bookedByOthers("tr-1")
        val fragment = openCarMap(2)
        // The start, then the end two days later, picked as a user does.
        timeRow(fragment).startView.performClick()
        idle()
        val picker = fragment.childFragmentManager.findFragmentByTag(RentalDateTimePickerFragment::class.java.name) as RentalDateTimePickerFragment
        picker.binding.confirmButton.performClick()
        idle()
        Launcher.dragWheel(picker.binding.datePicker, 2)
        picker.binding.confirmButton.performClick()
        idle()
        val start = picker.rentalStart
        val end = picker.rentalEnd
        // The end dates count from an hour after the start.
        assertEquals(start.plusHours(1).toLocalDate().plusDays(2), end.toLocalDate())
        // Back on the card, and searched anew for that period.
        val row = timeRow(fragment)
        idleUntil("new period on the card") { row.endView.text.toString() == "End " + shown(end) }
        assertEquals("Start " + shown(start), row.startView.text.toString())
        // One of loc-1's two cars is booked then: one is left.
        val station = StandInMapSurface.lastMap.markersTagged(LandalioLocation::class.java).first { (it.tag as LandalioLocation).id == "loc-1" }
        assertTrue(StandInMapSurface.lastMap.tapMarker(station))
        idleUntil("car types of loc-1") { fragment.presenter.landalioAvailabilities.value != null }
        val types = fragment.presenter.landalioAvailabilities.value!!
        assertEquals(listOf("vt-1" to 1), types.map { it.id to it.availableCount })
        assertEquals("loc-1", fragment.presenter.selectedLandalioLocation!!.id)
        assertTrue(backend.received().contains("GET /v24/tour/availabilities"))
        // The pin also opens the place's car list in the map's sheet.
        val sheet = fragment.requireView().requireViewById<android.view.ViewGroup>(R.id.map_bottom_sheet)
        assertEquals("LandalioCollapsedInfoView", sheet.getChildAt(0).javaClass.simpleName)
        // Its total is the period's: 150 an hour for each hour begun.
        val total = "NT$" + 150 * ((java.time.Duration.between(start.atZone(ZoneId.systemDefault()), end.atZone(ZoneId.systemDefault())).toMinutes() + 59) / 60) + " in total"
        Launcher.waitFor { texts(carList(fragment)).contains(total) }
        assertTrue("$total: " + texts(carList(fragment)), texts(carList(fragment)).contains(total))
    }

    @Test
    fun job2_whenEveryCarOfAPlaceIsBookedThePlaceIsNotOffered() {
        bookedByOthers("tr-1")
        bookedByOthers("tr-2")
        openCarMap(0)
        idleUntil("only loc-2") { pinnedPlaces() == listOf("loc-2") }
    }

    @Test
    fun job3_theFilterNarrowsTheCarPlacesAndClosingDropsTheEdits() {
        val fragment = openCarMap(2)
        // Seats 6 to 8: only the Sienta at loc-2 fits.
        var filter = openFilter(fragment, "6 to 8 seats")
        tap(filter, "6 to 8 seats")
        tap(filter, "Apply")
        idleUntil("only loc-2") { pinnedPlaces() == listOf("loc-2") }
        assertEquals(listOf("among6to8"), fragment.presenter.uiState.value.landalioSearchSetting!!.filter.seatsType)
        // A harmless slip: electric chosen, then the screen closed instead of applied; nothing changes.
        filter = openFilter(fragment, "Electric")
        tap(filter, "Electric")
        tap(filter, "Close")
        assertEquals(null, fragment.vehicleFilterView)
        assertEquals(listOf("loc-2"), pinnedPlaces())
        assertEquals(emptyList<String>(), fragment.presenter.uiState.value.landalioSearchSetting!!.filter.energyType)
        // The place left: its list offers its 7-seat type alone (one page), not its 5-seat one.
        assertTrue(StandInMapSurface.lastMap.tapMarker(StandInMapSurface.lastMap.markersTagged(LandalioLocation::class.java).single()))
        val pages = { nodes(carList(fragment)).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.CollectionInfo) }?.columnCount }
        idleUntil("the list of loc-2") { pages() != null }
        assertEquals(texts(carList(fragment)).toString(), 1, pages())
        assertTrue(texts(carList(fragment)).toString(), texts(carList(fragment)).contains("Toyota Sienta"))
        // The seat choice taken back (the list's "Search again" opens the filter): every place again.
        tap(carList(fragment), "Search again")
        filter = fragment.vehicleFilterView!!
        idleUntil("filter screen") { texts(filter).contains("6 to 8 seats") }
        tap(filter, "6 to 8 seats")
        tap(filter, "Apply")
        idleUntil("both places") { pinnedPlaces() == listOf("loc-1", "loc-2") }
    }

    /** Job 3: electric chosen, then scooters and back to cars: the fresh car filter has nothing chosen, so its models are loaded anew. */
    @Test
    fun job3_backToCarsTheFilterLoadsTheModelsAnew() {
        val fragment = openCarMap(2)
        val filter = openFilter(fragment, "Electric")
        val loads = { backend.received().count { it.startsWith("GET /v24/tour/models") } }
        tap(filter, "Electric")
        idleUntil("the electric models") { loads() >= 2 && texts(filter).any { it.contains("Yaris") } }
        val before = loads()
        tap(filter, main.getString(R.string.category_scooter))
        tap(filter, main.getString(R.string.category_car))
        idleUntil("the models loaded anew") { loads() == before + 1 }
    }
}
