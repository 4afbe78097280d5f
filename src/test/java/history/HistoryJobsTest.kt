/*
 * Drives the history screens end to end under Robolectric. Each test seeds the backend with rent,
 * order and time-plan records for the one signed-in user, starts MainActivity through launch(),
 * and reaches the history pager either by tapping the account tab's history row or by delivering a
 * deep-link intent. The helpers chain together: launch() waits for the bottom navigation,
 * accountHost() selects the account tab, shown() and page() pick the visible fragment, and rows()
 * waits for attached RecyclerView children before their TextViews are read. Assertions check
 * rendered text, the extras of started intents, and the request lines in backend.received().
 * setUp() must run first because both seeding helpers read userId and scooter s-9.
 */
package history

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.historydetail.HistoryDetailsActivity
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.maincontainer.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Jobs 1-4: the history pages (rides, plan purchases) from the account tab and the
 * deep links, the ride detail and the plan purchase detail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {

    /**
     * Started anew in setUp and closed in tearDown; the seeding helpers write into it and the
     * tests read its log of received requests.
     */
    private lateinit var backend: BackendStandIn
    /**
     * Assigned by launch(); later steps use it to destroy, recreate or send new intents to the
     * current MainActivity, so launch() must come before them.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Id of the user record that Launcher.signedIn leaves; single() fails the setup if there is
     * none or more than one.
     */
    private lateinit var userId: String
    /**
     * Fixed UTC start for seeded rides and plans, so the day and year asserted in job1, and the
     * day one later in job2, do not depend on the clock.
     */
    private val begin = ZonedDateTime.of(2026, 3, 5, 9, 10, 0, 0, ZoneOffset.UTC)

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
        // Every seeded rent refers to s-9. Its pricing gets one default plan named Basic, which
        // the ride detail's fare line in job3 shows as the plan charged.
        backend.addScooter("s-9", 25.04, 121.54, 80)
        val scooter = backend.get("scooters", "s-9")
        // The scooter record is read, given a pricing object and then written back with put so the
        // change is stored.
        scooter.add("pricing", com.google.gson.JsonParser.parseString(
            """{"pricingPlans":[{"id":"p-1","name":"Basic","isDefault":true}],"timePlans":[]}"""))
        backend.put("scooters", scooter)
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Runs the main looper's tasks, including delayed ones, over half a second of virtual time, so
     * fragment transactions and navigation posted by a tap finish before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** A ride of this user from [begin] that ended 12 minutes later, charged 46 and not paid yet. */
    private fun finishedRide(id: String, begin: ZonedDateTime = this.begin) {
        // The order and the rent point at each other through orderId and rentId. An unpaidAmount
        // of 46 with status unpaid is what job1 sees as the unpaid mark and job3 sees as Unpaid.
        backend.put("orders", """{"id":"o-$id","orderId":"o-$id","userId":"$userId","rentId":"$id","orderAmount":46,"unpaidAmount":46,"paidAmount":0,"status":"unpaid"}""")
        // returnAt is begin plus 12 minutes, matching totalRideMinutes, so the row reads 12 min.
        // job3 passes a begin 13 minutes ago, so the return lies one minute in the past.
        backend.put("rents", """{"id":"$id","rentId":"$id","userId":"$userId","scooterId":"s-9","pricingBeginUTCAt":"$begin",
            "returnAt":"${begin.plusMinutes(12)}","totalRideMinutes":12,"amount":46,"orderAmount":46,"orderId":"o-$id"}""")
    }

    /** An hour plan this user bought, paid by card (payment type 1). */
    private fun boughtHourPlan(id: String) {
        // Both purchases seeded in job4 refer to this one plan id, hour-1.
        backend.put("timePlans", """{"id":"hour-1","name":"1 hour","type":"hourlyPlan","price":60,"durationMinutes":60}""")
        // The use window starts one day after begin, and that day is what the plans row shows. The
        // amount 60 reappears as -60 on the receipt's payment row.
        backend.put("timePlanOrders", """{"id":"$id","userId":"$userId","timePlanId":"hour-1","paymentType":1,"amount":60,
            "useBeginAt":"${begin.plusDays(1)}","useEndAt":"${begin.plusDays(1).plusHours(1)}"}""")
    }

    private fun launch(): MainActivity {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The tests treat the first tab becoming enabled as the sign that the main screen is ready
        // for taps.
        Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        return main
    }

    private fun accountHost(main: MainActivity): Fragment {
        // Selecting the item switches tabs. idle lets the transaction run, and findFragment then
        // returns the tab's host, whose child fragment manager holds the pages opened inside the
        // tab.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        idle()
        return main.viewModel.findFragment(main.viewModel.selectedTab!!)!!
    }

    /**
     * last { it.isVisible } takes the most recently added visible child of the type. It throws
     * when none is visible, so the test fails at the lookup itself.
     */
    private fun <T : Fragment> shown(host: Fragment, type: Class<T>): T =
        host.childFragmentManager.fragments.filterIsInstance(type).last { it.isVisible }

    /** The history pages, opened from the account tab's history row as the user taps it. */
    private fun openHistory(main: MainActivity): HistoryMainFragment {
        val host = accountHost(main)
        // After the click, the history fragment is looked up in the same host's child fragments.
        shown(host, app.ui.base.HomeFragment::class.java).listItemHistory.performClick()
        idle()
        return shown(host, HistoryMainFragment::class.java)
    }

    /**
     * The pager pages are HistoryListFragments told apart by their presenter's pageType. single()
     * fails if the page for that type is absent or present twice.
     */
    private fun page(history: HistoryMainFragment, type: PlanType): HistoryListFragment =
        history.childFragmentManager.fragments.filterIsInstance<HistoryListFragment>()
            .single { it.presenter.pageType == type }

    private fun rows(list: RecyclerView): List<View> {
        // The result of waitFor is not used. The assertion below repeats the check and, on
        // failure, reports the adapter count, size, layout state, the requests received and the
        // latest toast.
        Launcher.waitFor { list.childCount > 0 }
        assertTrue("items=${list.adapter?.itemCount} size=${list.width}x${list.height} shown=${list.isShown} " +
            "laid=${list.isLaidOut} parent=${list.parent} calls=${backend.received()} toast=${ShadowToast.getTextOfLatestToast()}", list.childCount > 0)
        // Only attached children are returned, so rows scrolled out of view are left out.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(view: View, id: Int) = view.requireViewById<TextView>(id).text.toString()

    private fun composeTexts(view: ComposeView): List<String> {
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            // Collects the text of every unmerged node depth first, so texts that Compose merges
            // into a parent are still listed one by one.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach { walk(it) }
        }
        // The cast assumes that the ComposeView's first child is the Compose root, which exposes
        // the semantics tree.
        walk((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    @Test
    fun job1_ridesPageListsTheFinishedRidesAndAnEmptyHistoryShowsItsNote() {
        // No finished ride yet: the rides page shows its empty note.
        val empty = page(openHistory(launch()), PlanType.ON_DEMAND)
        // The empty layout may appear only after the history request answers, so the test waits
        // for it before asserting.
        Launcher.waitFor { empty.itemEmptyLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.itemEmptyLayout.visibility)
        assertEquals("No rides yet", empty.emptyTitle.text.toString())
        // The first activity is destroyed so that a fresh MainActivity loads the history again
        // once a ride is seeded.
        controller.pause().stop().destroy()

        finishedRide("r-1")
        val main = launch()
        val history = openHistory(main)
        // There are three pager pages, and the rides page at index 0 is the one opened first.
        assertEquals(3, history.viewPager.adapter!!.itemCount)
        assertEquals(0, history.viewPager.currentItem)
        val row = rows(page(history, PlanType.ON_DEMAND).recyclerView).single()
        // These checks read the row's views by raw numeric id. The day and the year come from
        // begin.
        assertEquals("05", text(row, 2131296675))
        assertEquals(2026.toString(), text(row, 2131296681))
        assertEquals("$46", text(row, 2131296673))
        assertEquals("12 min", text(row, 2131296678))
        // Not paid yet: the unpaid mark shows.
        assertEquals(View.VISIBLE, row.requireViewById<View>(2131296674).visibility)
        // startsWith lets anything follow the rents path in the recorded request line.
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/history/rents") })
        // The row opens the ride's detail.
        row.performClick()
        // nextStartedActivity takes the recorded start intent, so the row's target is checked
        // without building RentHistoryActivity.
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(RentHistoryActivity::class.java.name, detail.component!!.className)
        assertEquals("r-1", detail.getStringExtra("rent_id"))
    }

    @Test
    fun job2_plansPageListsOnlyThePlanPurchases() {
        finishedRide("r-1")
        boughtHourPlan("tp-1")
        val history = openHistory(launch())
        // single() shows that the plans page lists only the hour plan, not the ride seeded
        // alongside it.
        val row = rows(page(history, PlanType.PURCHASE_PLAN).recyclerView).single()
        assertEquals("1 hour", text(row, 2131296670))
        // 06 is begin's day plus the one day that boughtHourPlan adds to useBeginAt.
        assertEquals("06", text(row, 2131296666))
        // An exact match: this page requested the history path with nothing after it.
        assertTrue(backend.received().contains("GET /v24/users/me/history"))
    }

    @Test
    fun job3_rideDetailFromTheDeepLinkShowsTheFareAndOpensTheTrunk() {
        // Returned just now: the trunk may still be opened.
        val justNow = ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(13).withSecond(0).withNano(0)
        // With seconds and nanos zeroed, the title's minute precision matches. The ride started 13
        // minutes ago and returned one minute ago.
        finishedRide("r-1", justNow)
        val main = launch()
        // newIntent delivers the deep link to the running MainActivity, which starts
        // RentHistoryActivity carrying rent_id.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://HistoryRentDetail?rent_id=r-1&entrance_type=ride_record")))
        idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RentHistoryActivity::class.java.name, started.component!!.className)
        // The started intent is reused to build the detail screen, so the screen gets exactly the
        // extras the link produced.
        val detail = Robolectric.buildActivity(RentHistoryActivity::class.java, started).setup().get()
        Launcher.waitFor { detail.binding.codeText.text.isNotEmpty() }
        assertEquals("s-9", detail.binding.codeText.text.toString())
        val format = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
        // substring(11) drops the date and space from the end time, so a ride from 10:00 reads as
        // the full start time followed by -10:12.
        assertEquals(format.format(justNow) + "-" + format.format(justNow.plusMinutes(12)).substring(11), detail.binding.titleText.text.toString())
        assertEquals("NT$ 46", detail.binding.priceText.text.toString())
        // The fare breakdown: the plan charged, and the amount still unpaid.
        idle()
        // The footer's texts are gathered into a flat list, so containsAll finds the plan with its
        // minutes, the amount and Unpaid in any order.
        val fare = composeTexts(detail.binding.composeFooter)
        assertTrue(fare.toString(), fare.containsAll(listOf("Basic · 12 min", "NT$ 46", "Unpaid")))

        // The recorded request line is compared in full, body included, for the
        // openTrunkAfterReturn action on r-1.
        detail.binding.actionButton.performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == "The trunk is open" }
        assertEquals("The trunk is open", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.received().contains("POST /v24/users/me/rents/r-1/controls {\"action\":\"openTrunkAfterReturn\"}"))

        // A ride returned long ago: the backend refuses to open its trunk, and the screen says so.
        finishedRide("r-2")
        // r-2 keeps the default begin, well in the past, and the test expects the backend to
        // refuse the trunk for it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://HistoryRentDetail?rent_id=r-2&entrance_type=ride_record")))
        idle()
        val old = Robolectric.buildActivity(RentHistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        Launcher.waitFor { old.binding.codeText.text.isNotEmpty() }
        old.binding.actionButton.performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == "Couldn't open the trunk" }
        assertEquals("Couldn't open the trunk", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job3_aRideDetailLinkIsNotFollowedAgainWhenTheScreenIsRebuilt() {
        // No ride is seeded here; the test only checks whether the link starts the detail screen.
        val main = launch()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://HistoryRentDetail?rent_id=r-1&entrance_type=ride_record")))
        idle()
        assertEquals(RentHistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // recreate() rebuilds MainActivity as a configuration change would. If the link were
        // handled again, a second start would be recorded on the new activity.
        controller.recreate()
        Launcher.waitFor { controller.get().bottomNavigationView.menu.getItem(0).isEnabled }
        idle()
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun job4_planRowOpensItsReceiptAndAGoneRecordShowsRetry() {
        boughtHourPlan("tp-1")
        boughtHourPlan("tp-2")
        val main = launch()
        val list = page(openHistory(main), PlanType.PURCHASE_PLAN)
        val rows = rows(list.recyclerView)
        assertEquals(2, rows.size)

        rows[0].performClick()
        // The test waits for the progress bar to become GONE as the sign that the receipt load has
        // ended.
        val receipt = Robolectric.buildActivity(HistoryDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        Launcher.waitFor { receipt.receiptProgressBar.visibility == View.GONE }
        assertEquals(View.VISIBLE, receipt.totalReceiptPriceTextView.visibility)
        val bill = rows(receipt.planReceiptListView).single()
        assertEquals("1 hour ", text(bill, R.id.receipt_title))
        val paid = rows(receipt.priceReceiptListView).single()
        assertEquals("-60", text(paid, R.id.receipt_amount))
        // The prefix tp- matches either purchase id in the request path.
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/history/tp-") })

        // The other record is gone from the backend when its row is tapped: the load fails and
        // the retry button shows.
        rows[1].performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The id is read from the history extra, so the test does not assume which purchase sits
        // in the second row.
        val goneId = intent.getParcelableExtra<com.lanvoza.model.domain.SpecialPlanHistory>("history")!!.id
        // This record is reassigned to another user before its detail screen is built, and that is
        // what makes the load fail.
        backend.get("timePlanOrders", goneId).addProperty("userId", "someone-else")
        val failed = Robolectric.buildActivity(HistoryDetailsActivity::class.java, intent).setup().get()
        Launcher.waitFor { failed.retryFetchingButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, failed.retryFetchingButton.visibility)
        // On failure the progress bar is hidden as well as the retry button being shown.
        assertEquals(View.GONE, failed.receiptProgressBar.visibility)
    }
}
