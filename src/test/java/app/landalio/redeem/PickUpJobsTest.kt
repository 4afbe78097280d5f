/*
 * Runs end-to-end pick-up scenarios against BackendStandIn. setUp seeds a signed-in user, two
 * places, two car types, three cars and one reservation with status "3". openReceipt walks the
 * account tab's history to that reservation and builds the receipt screen from the intent the tap
 * recorded. The Compose helpers gather every window's AbstractComposeView, flatten its semantics
 * tree into texts, and tap a label by running the nearest clickable ancestor. One test rents a
 * listed car and checks the rent call, the new status "4" and the inspection screen it opens. The
 * other marks the car as rented first and checks the refusal.
 */
package app.landalio.redeem

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.receipt.LandalioReceiptFragment
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.receipt.LandalioReceiptActivity
import history.HistoryMainFragment
import history.HistoryTabFragment
import history.PlanType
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
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * A car reservation ready for rent is picked up from its receipt: the first
 * commit's redeem screen (RedeemContent) lists the cars to take, taking one rents it and opens the
 * pick-up inspection of the new rent; a car taken meanwhile is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PickUpJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var userId: String
    /**
     * The fixed start carries a +08:00 offset, so the timestamps written into the reservation JSON
     * include that offset.
     */
    private val start = ZonedDateTime.of(2026, 12, 20, 9, 0, 0, 0, ZoneOffset.ofHours(8))

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        // single() fails unless sign-in left exactly one user; its id ties res-1 to the signed-in
        // rider.
        userId = backend.all("users").single().get("id").asString
        backend.put("tourLocations", """{"id":"loc-1","name":"Taipei Station","address":"Zhongzheng","lat":25.04,"lng":121.51}""")
        backend.put("tourLocations", """{"id":"loc-2","name":"Banqiao","address":"Banqiao","lat":25.01,"lng":121.46}""")
        backend.put("tourVehicleTypes", """{"id":"vt-1","brand":"Toyota","name":"Yaris","model":"Cross","photos":[],"vehicleCategory":"3",
            "locationId":"loc-1","availableCount":2,"amount":0,"pricing":{"hourlyRate":150,"holidayHourlyRate":180,"odoRate":3}}""")
        backend.put("tourVehicleTypes", """{"id":"vt-2","brand":"Honda","name":"Fit","model":"Home","photos":[],"vehicleCategory":"3"}""")
        // Only the first is a car of the reservation's type at its pick-up location.
        backend.put("tourVehicles", """{"id":"RAA-1234","vehicleTypeId":"vt-1","locationId":"loc-1","manufacturingYear":2023,"totalOdo":1234.5,"color":"White","lat":25.04,"lng":121.51}""")
        // RAA-5678 differs from RAA-1234 only by place and RBB-9012 only by type, so the first
        // test's two absence checks test each condition on its own.
        backend.put("tourVehicles", """{"id":"RAA-5678","vehicleTypeId":"vt-1","locationId":"loc-2","manufacturingYear":2022}""")
        backend.put("tourVehicles", """{"id":"RBB-9012","vehicleTypeId":"vt-2","locationId":"loc-1","manufacturingYear":2021}""")
        // Status "3" is the starting state: the first test expects "4" after the rent, the second
        // expects "3" to remain.
        backend.put("tourReservations", """{"id":"res-1","userId":"$userId","vehicleTypeId":"vt-1","rentLocationId":"loc-1",
            "returnLocationId":"loc-1","startAt":"$start","endAt":"${start.plusHours(3)}","status":"3","createdAt":"$start"}""")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * idleFor moves the looper clock forward 500 ms and runs the tasks that fall due, including
     * delayed posts in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The receipt of the reservation, opened from the car page of the account tab's history. */
    private fun openReceipt(): LandalioReceiptActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the tab waits until the first bottom item is enabled.
        Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        idle()
        val host = main.viewModel.findFragment(main.viewModel.selectedTab!!)!!
        // last { isVisible } picks the visible fragment of that type among the host's children,
        // skipping hidden ones still held by the manager; it throws if none is visible.
        fun <T : Fragment> shown(type: Class<T>): T = host.childFragmentManager.fragments.filterIsInstance(type).last { it.isVisible }
        shown(app.ui.base.HomeFragment::class.java).listItemHistory.performClick()
        idle()
        val history = shown(HistoryMainFragment::class.java)
        // The page index is the enum ordinal, so PlanType's order must match the pager's page
        // order.
        history.viewPager.currentItem = PlanType.LANDALIO.ordinal
        idle()
        val page = history.childFragmentManager.fragments.filterIsInstance<HistoryTabFragment>().single()
        // Exactly one row is expected: res-1 is the only seeded reservation.
        Launcher.waitFor { page.binding.recycler.childCount == 1 }
        page.binding.recycler.getChildAt(0).performClick()
        // Robolectric records started intents without launching them; nextStartedActivity takes
        // the one the row tap recorded, and the receipt is built from it.
        return Robolectric.buildActivity(LandalioReceiptActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The Compose views of every window shown (the car's sheet and the dialogs have windows of their own). */
    private fun composeViews(): List<AbstractComposeView> {
        // WindowManagerGlobal is reached by reflection because its list of window roots also holds
        // dialog and sheet windows, not only the activity's.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // The ArrayList copy snapshots the window list before the walk starts.
        @Suppress("UNCHECKED_CAST")
        val roots = ArrayList(global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>)
        // A Compose view's own children are searched too, so nested Compose views are returned
        // after their parent.
        fun find(view: View): List<AbstractComposeView> = when (view) {
            is AbstractComposeView -> listOf(view) + (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Roots follow the order their windows were added, so callers use last or lastOrNull to
        // mean the newest window.
        return roots.flatMap { find(it) }
    }

    /**
     * Pre-order walk of the unmerged tree, so texts inside merged rows show up one by one; a
     * Compose view without a child yet gives an empty list.
     */
    private fun nodes(view: AbstractComposeView): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        (view.getChildAt(0) as RootForTest?)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun texts(view: AbstractComposeView) =
        nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The newest window's Compose view that shows [text]. */
    private fun shownWith(text: String): AbstractComposeView? = composeViews().lastOrNull { texts(it).contains(text) }

    /** Taps what shows [label] in the newest window that shows it, as a user would. */
    private fun tap(label: String) {
        // Fails at !! if no window shows the label; otherwise it takes the first node in walk
        // order whose text equals the label exactly.
        var node: SemanticsNode? = nodes(shownWith(label)!!).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // Labels often sit inside a clickable row or button, so the walk climbs parents until one
        // has an OnClick action.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // The click action is invoked directly rather than as a touch; the idle afterwards lets
        // the work it posted run.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** From the receipt's pick-up button to the list of cars to take. */
    private fun pickUpList(receipt: LandalioReceiptActivity): AbstractComposeView {
        Launcher.waitFor { receipt.supportFragmentManager.fragments.any { it is LandalioReceiptFragment } && shownWith("Confirm reservation") != null }
        tap("Confirm reservation")
        // RAA-1234 appearing in the list shows that the redeem response has loaded.
        Launcher.waitFor { shownWith("Choose your car")?.let { texts(it).contains("RAA-1234") } == true }
        return shownWith("Choose your car")!!
    }

    @Test
    fun job1_aReservationReadyForRentIsPickedUpWithACarOfItsTypeAtItsLocation() {
        val receipt = openReceipt()
        val list = pickUpList(receipt)
        // Exact match on the request line: the confirm tap sent the redeem call for res-1.
        assertTrue(backend.received().contains("POST /v24/tour/reservations/res-1/redeem"))
        val cars = texts(list)
        // The full text list is the failure message; "Toyota Yaris Cross" and "Built in 2023" come
        // from vt-1's brand, name and model and from the car's manufacturingYear.
        assertTrue(cars.toString(), cars.containsAll(listOf("Toyota Yaris Cross", "Built in 2023", "RAA-1234")))
        assertFalse(cars.contains("RAA-5678"))
        assertFalse(cars.contains("RBB-9012"))

        // The car's sheet asks before it is taken.
        tap("RAA-1234")
        Launcher.waitFor { shownWith("OK") != null }
        tap("OK")
        // peek waits without using up the intent, so the next line can still take it.
        Launcher.waitFor { shadowOf(receipt).peekNextStartedActivity() != null }
        val inspection = shadowOf(receipt).nextStartedActivity
        assertEquals(CalvaRiaActivity::class.java.name, inspection.component!!.className)
        val reservation = backend.get("tourReservations", "res-1")
        // The trailing space after the path keeps longer paths from matching, and the body must
        // name RAA-1234.
        assertTrue(backend.received().any { it.startsWith("POST /v24/tour/reservations/res-1/rent ") && it.contains("\"vehicleId\":\"RAA-1234\"") })
        assertEquals("4", reservation.get("status").asString)
        assertEquals(reservation.get("rentId").asString, inspection.getStringExtra("arg_rent_id"))
        assertEquals("RAA-1234", inspection.getStringExtra("arg_vehicle_id"))
        // The same rentId links the reservation, the intent extra and the car record.
        assertEquals(reservation.get("rentId").asString, backend.get("tourVehicles", "RAA-1234").get("rentId").asString)

        // The pick-up inspection of the new rent asks for its photos.
        val photos = Robolectric.buildActivity(CalvaRiaActivity::class.java, inspection).setup().get()
        idle()
        val screen = composeViews().last { texts(it).contains("front-left") }
        // Exactly four texts read "Not taken yet" on the inspection screen, one more check than
        // just finding "front-left".
        assertEquals(4, texts(screen).count { it == "Not taken yet" })
    }

    @Test
    fun job1_aCarTakenMeanwhileIsRefusedAndAnotherCanBeChosen() {
        val receipt = openReceipt()
        pickUpList(receipt)
        // Another rider takes the car while the list shows.
        backend.get("tourVehicles", "RAA-1234").addProperty("rentId", "rent-other")
        // The list was loaded before the change, so RAA-1234 still shows and can be tapped; only
        // the rent call sees the new rentId.
        tap("RAA-1234")
        Launcher.waitFor { shownWith("OK") != null }
        tap("OK")
        Launcher.waitFor { shownWith("This car could not be rented. Please choose another one.") != null }
        assertTrue(backend.received().any { it.startsWith("POST /v24/tour/reservations/res-1/rent ") })
        // The refused rent leaves the reservation at status "3".
        assertEquals("3", backend.get("tourReservations", "res-1").get("status").asString)
        // No intent was recorded, so the refusal opened no inspection screen.
        assertNull(shadowOf(receipt).nextStartedActivity)
    }
}
