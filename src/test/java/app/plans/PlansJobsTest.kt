/*
 * Runs end-to-end Robolectric tests of buying a pass, ride plans, renewing a subscription, user
 * categories, tickets, the rental tutorial, the ride-end pass offer and the third-open tooltip.
 * Each test seeds collections on the test backend, starts MainActivity through launch(), reaches a
 * screen by bottom-navigation tab or by a deep link, and then checks both the views and the
 * request strings the backend recorded. When a screen starts another activity, the test reads the
 * intent the shadow recorded, builds that activity itself, and hands its result back with
 * receiveResult. Compose screens are read through semantics trees found in every window root, and
 * View screens by recursive text search. Waiting combines Launcher.waitFor conditions with idle(),
 * which moves the main looper on by 500 ms.
 */
package app.plans

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.ApiClient
import app.home3.BannerViewHolder
import app.promotion.payment.PromotionPaymentFragment
import app.tracking.AppOpenTracker
import app.tracking.dataStore
import app.tracking.passDataStore
import app.tutorial.TutorialPageFragment
import app.vip.VipSubscriptionPanelFragment
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.UnpaidOrder
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.rideplan.RidePlansPaymentActivity
import com.lanvoza.ticket.TicketContainerActivity
import com.lanvoza.tutorial.TutorialActivity
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import com.lanvoza.wemopass.subscriptionpanel.WemoPassSubscriptionPanelActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Passes, ride plans, subscriptions, tickets and tutorials, each from the program's
 * start (signed in as the sign-in leaves it, then the main screen) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PlansJobsTest {

    /**
     * Set up fresh in setUp and closed in tearDown. The tests change rows in place through the
     * object get returns, for example with addProperty, and expect the backend to serve the
     * changed row. job7 reads the user row back after a PATCH for this reason.
     */
    private lateinit var backend: BackendStandIn
    /**
     * Only launch() sets this field. link() and every test that calls it need launch() to have run
     * first; otherwise reading the lateinit field throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Taken from the single user row the sign-in left. Every seeded JSON row embeds it so that the
     * row belongs to this rider.
     */
    private lateinit var userId: String

    /**
     * Runs before each test, so every test starts with a new backend, one signed-in user, the two
     * pass plans and the programme config.
     */
    @Before
    fun setUp() {
        // start() gives each test its own backend instance, so rows and recorded requests never
        // carry over between tests.
        backend = BackendStandIn.start()
        // Must run before the userId read below, which expects exactly one user row by then.
        // single() throws on zero rows or on more than one.
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
        // There are two plans: 299 for 30 days, then 2990 for 365. job3 expects pass-year at
        // adapter position 1, job2 expects a purchase of pass-month, and job11 takes 299 as the
        // cheapest price.
        backend.put("vipPlans", """{"id":"pass-month","title":"Monthly pass","price":299,"durationDay":30}""")
        backend.put("vipPlans", """{"id":"pass-year","title":"Yearly pass","price":2990,"durationDay":365}""")
        // A config with two trip-discount tiers (thresholds 0 and 4) and exactly one other
        // benefit. job1 expects the other-benefits list to hold one row.
        backend.put("vipConfig", """{"id":"current","tripDiscountMap":[{"threshold":0,"discount":1.0},{"threshold":4,"discount":0.9}],
            "otherBenefits":[{"title":"Free unlock","description":"No unlock fee"}]}""")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Moves the main looper's clock on by 500 ms and runs every task due by then, including
     * delayed ones. It does not wait on background threads, which is why the tests pair it with
     * Launcher.waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** A card on file: the rider's own payment method (the stand-in charges it for a bill). */
    private fun cardOnFile() {
        // Both steps are needed. The card row is what gets charged, and paymentType 1 on the user
        // row picks the card as the method. job2's second test sets only the type, so the bill is
        // refused.
        backend.put("creditCards", """{"userId":"$userId","last4Digits":"4242","type":1,"expirationDate":"12/30"}""")
        backend.get("users", userId).addProperty("paymentType", 1)
    }

    /** The rider holds a paid monthly pass running since yesterday. */
    private fun passHolder() {
        // All times are computed from now, so the pass is always current. It began a day ago and
        // ends in 29 days, a 30-day span that matches pass-month's durationDay. The order o-v ties
        // the detail to a paid order.
        val now = ZonedDateTime.now()
        backend.put("orders", """{"id":"o-v","orderId":"o-v","userId":"$userId","status":"paid","type":1,"orderAmount":299}""")
        backend.put("vipDetails", """{"id":"d-1","userId":"$userId","vipPlanId":"pass-month","orderId":"o-v",
            "beginAt":"${now.minusDays(1).toOffsetDateTime()}","expireAt":"${now.plusDays(29).toOffsetDateTime()}"}""")
    }

    /**
     * Every test that needs the main screen goes through here, after seeding whatever the startup
     * requests must read.
     */
    private fun launch(): MainActivity {
        // setup() drives the activity through create, start, postCreate, resume and visible, so it
        // is on screen on return. The controller is kept so that link() can deliver new intents to
        // it.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // If the wait times out, the assertion fails here. So every launched test first proves
        // that the startup status request came back.
        val main = controller.get()
        // The startup check (the user's status from the stand-in) enables the tabs.
        assertTrue(Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        return main
    }

    private fun link(route: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://$route")))
        idle()
    }

    /**
     * Asks the view model for the selected tab's fragment. Either !! throws if no tab is selected
     * or its fragment is not found, which fails the calling test.
     */
    private fun shownTab(main: MainActivity): Fragment = main.viewModel.findFragment(main.viewModel.selectedTab!!)!!

    /**
     * Callers must already have selected the pass tab, or followed a link that selects it, before
     * calling this.
     */
    private fun passTab(main: MainActivity): WemoPassFragment {
        // The cast throws unless the pass tab is the one shown.
        val pass = shownTab(main) as WemoPassFragment
        // Waits until both status and plans are loaded and loading has ended, then idles so that
        // views bound from that state are drawn. A tab holding stale state also satisfies this
        // wait, which is why job1 reloads it afterwards.
        assertTrue(Launcher.waitFor { pass.viewModel.uiStateFlow.value.let { it.vipStatus != null && it.vipPlans != null && !it.isLoading } })
        idle()
        return pass
    }

    /**
     * getLatestDialog returns the newest dialog shown; the cast throws if that dialog is not an
     * AlertDialog or if no dialog was shown.
     */
    private fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Checks three things in turn: the pass tab for a rider without a pass, the two other routes
     * that open it, and its layout once the rider holds a pass.
     */
    @Test
    fun job1_passTabShowsStatusPlansAndBenefitsFromItsThreeOpeners() {
        val main = launch()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_wemo_pass
        idle()
        val pass = passTab(main)
        // received() holds requests as "METHOD path…" strings. So a startsWith check on "GET "
        // plus the path matches a call whatever query string follows it.
        val calls = backend.received()
        for (path in listOf("/v24/users/me/vip/status", "/v24/vip/plans", "/v24/users/me/vip/achievements")) {
            // The path is the assertion message, so a failure names which of the three loads was
            // missing.
            assertTrue(path, calls.any { it.startsWith("GET $path") })
        }
        // Not a pass holder: the plan section says so, the trip benefits and other benefits list
        // what the stand-in's programme holds, and buying is open.
        assertEquals(View.VISIBLE, pass.binding.planSection.notSubscribedText.visibility)
        assertEquals(pass.getString(R.string.wemo_pass_status_non_vip), pass.binding.cardTop.statusText.text.toString())
        // Waits instead of asserting at once, because the benefits list can fill after the state
        // that passTab waited for.
        assertTrue(Launcher.waitFor { pass.binding.cardTop.benefitsList.adapter!!.itemCount == 5 })
        assertEquals(1, pass.binding.cardMiddle.otherBenefitsList.adapter!!.itemCount)
        // The purchase flag comes from a load of its own (RefreshUserStateAction), after the plans.
        assertTrue(Launcher.waitFor { pass.binding.buttonPurchase.isEnabled })

        // The account page's pass entry and the link open the same tab.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        idle()
        // last() takes the last HomeFragment in the account tab's child fragments and throws if
        // there is none.
        val account = shownTab(main).childFragmentManager.fragments.filterIsInstance<app.ui.base.HomeFragment>().last()
        assertTrue(Launcher.waitFor { account.wemoPassAccount.visibility == View.VISIBLE })
        // Clicking the pass entry should switch the bottom navigation back to the pass tab.
        account.wemoPassAccount.performClick()
        idle()
        assertEquals(R.id.menu_bottom_nav_wemo_pass, main.bottomNavigationView.selectedItemId)
        // Moving to the map first means the next assertion can only pass if the link, not the
        // earlier click, selected the pass tab.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_map
        idle()
        link("WeMoPASS")
        assertEquals(R.id.menu_bottom_nav_wemo_pass, main.bottomNavigationView.selectedItemId)

        // A pass holder: the plan's name and the pass's end date show, buying is gone.
        passHolder()
        // passHolder() seeded rows after launch, so the tab still holds the non-holder state.
        // passTab's wait passes on that old state, and loadPanelData then fetches the new one.
        val shown = passTab(main)
        shown.viewModel.loadPanelData()
        // Waits for the reloaded status to report a pass holder before checking the plan name and
        // the purchase button.
        assertTrue(Launcher.waitFor { shown.viewModel.uiStateFlow.value.vipStatus?.isVipUser == true })
        idle()
        assertEquals("Monthly pass", shown.binding.planSection.planNameText.text.toString())
        assertEquals(View.GONE, shown.binding.buttonPurchase.visibility)
    }

    /** The pass tab's purchase button opens the payment sheet; returns the tab and the sheet with its plans. */
    private fun paymentSheet(): Pair<WemoPassFragment, PromotionPaymentFragment> {
        // Shared by both job2 tests. Callers seed the payment data first, because launch() here
        // already reads the backend.
        val main = launch()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_wemo_pass
        idle()
        val pass = passTab(main)
        // The purchase flag comes from a separate load, so the button may be disabled for a while
        // after the plans show.
        assertTrue(Launcher.waitFor { pass.viewModel.uiStateFlow.value.enablePurchase })
        pass.binding.buttonPurchase.performClick()
        idle()
        // single() fails if the click opened no sheet or more than one.
        val sheet = pass.childFragmentManager.fragments.filterIsInstance<PromotionPaymentFragment>().single()
        // Waits for both the sheet's plans and its paymentRouter before returning, so the pay
        // click in the tests has both in place.
        assertTrue(Launcher.waitFor { sheet.viewModel.state.value.vipPlans != null && sheet.paymentRouter != null })
        return pass to sheet
    }

    /**
     * Pays with the card on file. The test expects a purchase call for pass-month, a transaction
     * of 299 (the plan's price, with no discount) and the pass order marked paid.
     */
    @Test
    fun job2_payButtonBuysThePassWithoutADiscountAndTheCardOnFilePaysIt() {
        cardOnFile()
        val (pass, sheet) = paymentSheet()
        // No promotion runs: the pay button takes the plan's own price.
        assertEquals(null, sheet.viewModel.state.value.vipPlans!!.vipDiscount)
        // Nothing was selected on the sheet, so the purchase call checked below is expected to
        // name pass-month, the first plan.
        sheet.binding.paymentBtn.performClick()
        assertTrue(Launcher.waitFor { sheet.viewModel.state.value.showPurchaseSuccess == true })
        val calls = backend.received()
        assertTrue(calls.toString(), calls.any { it.startsWith("POST /v24/users/me/vip/purchase/pass-month") })
        // single() also proves that exactly one transaction request was sent.
        val trans = calls.single { it.startsWith("POST /v24/users/me/trans") }
        assertTrue(trans, trans.contains("\"amount\":299"))
        // Exactly one order with type 1 must exist after the purchase, and its status must be
        // paid.
        assertEquals("paid", backend.all("orders").single { it.get("type").asInt == 1 }.get("status").asString)

        // The pass now counts: the tab, reloaded, shows the plan.
        pass.viewModel.loadPanelData()
        assertTrue(Launcher.waitFor { pass.viewModel.uiStateFlow.value.vipStatus?.isVipUser == true })
    }

    /**
     * The same purchase with paymentType set but no card row. The transaction is still sent, the
     * failure dialog shows, and the order stays unpaid.
     */
    @Test
    fun job2_withoutAPaymentMethodTheBillIsRefusedAndThePassDoesNotStart() {
        // Card chosen as the method, but no card on file.
        backend.get("users", userId).addProperty("paymentType", 1)
        val (_, sheet) = paymentSheet()
        sheet.binding.paymentBtn.performClick()
        val failed = sheet.getString(R.string.wemo_pass_payment_failed_message)
        // as? and ?. make the condition false, rather than throwing, while no AlertDialog or
        // message view exists yet. So the wait simply keeps checking.
        assertTrue(Launcher.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(R.id.message)?.text?.toString() == failed })
        assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/trans") })
        // The purchase created the order even though payment failed; only its status tells the two
        // outcomes apart.
        assertEquals("unpaid", backend.all("orders").single { it.get("type").asInt == 1 }.get("status").asString)
    }

    /**
     * The link's auto_show_purchase flag opens the plan sheet by itself. Confirming there hands
     * over to the payment sheet, and the flag is used once.
     */
    @Test
    fun job3_linkWithAutoShowOpensThePlanSheetWhoseConfirmOpensThePayment() {
        cardOnFile()
        val main = launch()
        link("WeMoPASS?auto_show_purchase=true")
        assertEquals(R.id.menu_bottom_nav_wemo_pass, main.bottomNavigationView.selectedItemId)
        // passTab first waits for the data, because the auto-opened sheet is only looked for after
        // that.
        val pass = passTab(main)
        assertTrue(Launcher.waitFor { pass.childFragmentManager.fragments.any { it is VipPlansBottomSheetFragment } })
        val sheet = pass.childFragmentManager.fragments.filterIsInstance<VipPlansBottomSheetFragment>().single()
        idle()
        // Two rows, one for each plan seeded in setUp.
        assertEquals(2, sheet.planAdapter!!.itemCount)
        // Picking the yearly plan and confirming hands over to the payment sheet.
        val list = sheet.binding.planList.recyclerView as RecyclerView
        // Measuring and laying out at 1080×1920 gives the list its size and bound rows. Without
        // it, findViewHolderForAdapterPosition can return null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is pass-year, the second plan seeded.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("pass-year", sheet.planAdapter!!.selectedPlan.id)
        sheet.binding.confirmButton.performClick()
        idle()
        // Confirm must dismiss the plan sheet before the payment sheet appears.
        assertFalse(pass.childFragmentManager.fragments.contains(sheet))
        assertEquals(1, pass.childFragmentManager.fragments.filterIsInstance<PromotionPaymentFragment>().size)
        // The flag is used once: a later update of the tab opens no second sheet.
        pass.viewModel.loadPanelData()
        idle()
        assertEquals(0, pass.childFragmentManager.fragments.filterIsInstance<VipPlansBottomSheetFragment>().size)
    }

    /**
     * With the wallet as the method and a negative balance, the plan sheet must mark the method
     * unusable and keep confirm disabled.
     */
    @Test
    fun job3_aWalletInDebtShowsThePlanSheetsMethodUnusableAndKeepsConfirmOff() {
        // The rider pays by wallet, and a ride has left the wallet in debt.
        backend.get("users", userId).apply {
            // The wallet method with a balance of −50.
            addProperty("paymentType", 2)
            addProperty("walletBalance", -50)
        }
        val main = launch()
        link("WeMoPASS?auto_show_purchase=true")
        val pass = passTab(main)
        assertTrue(Launcher.waitFor { pass.childFragmentManager.fragments.any { it is VipPlansBottomSheetFragment } })
        val sheet = pass.childFragmentManager.fragments.filterIsInstance<VipPlansBottomSheetFragment>().single()
        idle()
        // The status view is cast to TextView so its text can be compared with the "unavailable"
        // string.
        assertEquals(sheet.getString(R.string.payment_method_status_unavailable), (sheet.binding.paymentMethod.statusText as TextView).text.toString())
        assertFalse(sheet.binding.confirmButton.isEnabled)
    }

    /**
     * A pass holder with a card opens the subscription panel, renews, and then stops the renewal.
     * The result handed back must make the pass tab reload its status.
     */
    @Test
    fun job4_subscriptionPanelRenewsAndStopsRenewalThenThePassTabReloads() {
        cardOnFile()
        passHolder()
        val main = launch()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_wemo_pass
        idle()
        val pass = passTab(main)
        pass.binding.planSection.editPlanButton.performClick()
        // Because the panel is started for result, the shadow records the intent; the panel
        // activity is then built from it by hand.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(WemoPassSubscriptionPanelActivity::class.java.name, started.intent.component!!.className)
        val panelActivity = Robolectric.buildActivity(WemoPassSubscriptionPanelActivity::class.java, started.intent).setup().get()
        val panel = panelActivity.supportFragmentManager.fragments.filterIsInstance<VipSubscriptionPanelFragment>().single()
        // Waits for the subscription in the status before reading the plan title.
        assertTrue(Launcher.waitFor { panel.viewModel.uiStateFlow.value.vipStatus?.subscription != null })
        idle()
        assertEquals("Monthly pass", panel.binding.planTitleText.text.toString())
        // Renewal is off: only "renew" is offered. Renewing with the monthly plan books the next month.
        assertEquals(View.VISIBLE, panel.binding.renewButton.visibility)
        // Renew opens a plan sheet inside the panel. Confirm without a new pick keeps the current
        // plan, pass-month.
        panel.binding.renewButton.performClick()
        idle()
        val sheet = panel.childFragmentManager.fragments.filterIsInstance<VipPlansBottomSheetFragment>().single()
        sheet.binding.confirmButton.performClick()
        assertTrue(Launcher.waitFor { panel.viewModel.uiStateFlow.value.vipStatus?.subscription?.enable == true })
        idle()
        // Exactly one PATCH must carry enable true and the plan that continues the pass.
        val patch = backend.received().single { it.startsWith("PATCH /v24/users/me/vip/subscriptions") }
        assertTrue(patch, patch.contains("\"enable\":true") && patch.contains("\"continueVipPlanId\":\"pass-month\""))
        assertEquals(View.VISIBLE, panel.binding.cancelRenewalButton.visibility)
        assertEquals(View.GONE, panel.binding.renewButton.visibility)

        // Stopping the renewal cancels the booked month; the panel closes asking for a refresh.
        val booked = panel.viewModel.uiStateFlow.value.vipStatus!!.subscription!!.cancelableDetailId!!
        panel.binding.cancelRenewalButton.performClick()
        // Taps the positive button of the confirmation dialog the cancel button opened.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Launcher.waitFor { panelActivity.isFinishing })
        assertTrue(backend.received().contains("DELETE /v24/users/me/vip/details/$booked"))
        assertEquals(Activity.RESULT_OK, shadowOf(panelActivity).resultCode)
        // Counts status loads before handing the result back, so the next wait proves that a new
        // load followed the result.
        val statusCalls = backend.received().count { it.startsWith("GET /v24/users/me/vip/status") }
        // Delivers the panel's result to MainActivity as though the panel had returned it.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(panelActivity).resultIntent)
        assertTrue(Launcher.waitFor { backend.received().count { it.startsWith("GET /v24/users/me/vip/status") } > statusCalls })
        assertTrue(Launcher.waitFor { pass.viewModel.uiStateFlow.value.vipStatus?.subscription?.enable == false })
    }

    /** The Compose roots (RootForTest) inside every window shown. */
    private fun composeRoots(): List<RootForTest> {
        // A depth-first search that stops at each RootForTest and does not look inside it.
        // ViewGroups are searched child by child, and other views add nothing.
        fun find(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Covers every window root, so dialogs and popups with Compose content count too.
        return windowViews().flatMap { find(it) }
    }

    /**
     * A pre-order list of a node and all its descendants, parents before children. composeTexts
     * keeps this order, which job5's indexOf comparison depends on.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    /**
     * The unmerged tree keeps each node separate, so text inside a merged clickable row stays on
     * its own node.
     */
    private fun composeNodes(): List<SemanticsNode> = composeRoots().flatMap { allNodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * A node's Text property is a list, so a node can add several strings. Their order follows the
     * windows, then the tree.
     */
    private fun composeTexts(): List<String> =
        composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable that holds the last text [text] shown (the newest window's). */
    private fun tapText(text: String) {
        // The last match wins. Windows come in list order, so the same text in a dialog above the
        // screen is the one chosen. last throws if no node shows the text.
        var node: SemanticsNode? = composeNodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Text nodes often carry no click action themselves. The loop climbs to the nearest
        // ancestor that does, and ends at null if none does.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        assertNotNull("nothing to tap at $text", node)
        // Calls the OnClick action directly, with no touch event sent.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The rewards item of the bottom navigation shows the ride plans here; the check is that a
     * DeepLinkFragment is the tab shown.
     */
    private fun ridePlansTab(main: MainActivity) {
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_rewards
        idle()
        assertTrue(shownTab(main) is app.ui3.DeepLinkFragment)
    }

    /**
     * Two purchasable plans, priced 60 and 300, must show in their sections, with the day section
     * first and a recommended mark present.
     */
    @Test
    fun job5_ridePlansTabShowsDayAndHourPlans() {
        backend.put("timePlans", """{"id":"hour-1","title":"1 hour","type":"hourlyPlan","price":60,"basicPrice":80,"durationMinutes":60,"freeDistInMeters":10000,"purchasable":true}""")
        backend.put("timePlans", """{"id":"day-1","title":"1 day","type":"hourlyPlan","price":300,"basicPrice":400,"durationMinutes":1440,"freeDistInMeters":50000,"purchasable":true}""")
        val main = launch()
        ridePlansTab(main)
        // Waits for both plan titles, because the plans arrive after the tab shows.
        assertTrue(Launcher.waitFor { composeTexts().containsAll(listOf("1 hour", "1 day")) })
        val texts = composeTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf(main.getString(R.string.time_plan_intro_day_title), main.getString(R.string.time_plan_intro_hour_title), "60", "300")))
        // The day section comes first, its last plan marked.
        assertTrue(texts.indexOf("1 day") < texts.indexOf("1 hour"))
        assertTrue(texts.contains(main.getString(R.string.time_plan_recommended)))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/purchasableTimePlans") })
    }

    /**
     * A user row with userStatus 2 must get the pending-review toast when the plans tab opens.
     */
    @Test
    fun job5_aRiderUnderReviewIsToldWhyPlansCannotBeBought() {
        backend.put("timePlans", """{"id":"hour-1","title":"1 hour","type":"hourlyPlan","price":60,"durationMinutes":60,"purchasable":true}""")
        // Signed up, the documents still under review.
        backend.get("users", userId).addProperty("userStatus", 2)
        val main = launch()
        ridePlansTab(main)
        val message = main.getString(R.string.time_plan_purchase_error_user_pending)
        // Waits on the latest toast text, because the toast follows the user-state load.
        assertTrue(Launcher.waitFor { ShadowToast.getTextOfLatestToast() == message })
    }

    /** The rides plans tab's "1 hour" plan tapped: its payment screen, and what started it. */
    private fun hourPlanPayment(main: MainActivity): Pair<org.robolectric.shadows.ShadowActivity.IntentForResult, RidePlansPaymentActivity> {
        // Returns the start record along with the payment screen built from it, so the caller can
        // later hand the payment's result back to MainActivity.
        ridePlansTab(main)
        assertTrue(Launcher.waitFor { composeTexts().contains("1 hour") })
        tapText("1 hour")
        lateinit var started: org.robolectric.shadows.ShadowActivity.IntentForResult
        // nextStartedActivityForResult removes the record it returns. The wait stores the first
        // non-null one in started instead of calling it twice.
        assertTrue(Launcher.waitFor { shadowOf(main).nextStartedActivityForResult?.also { started = it } != null })
        assertEquals(RidePlansPaymentActivity::class.java.name, started.intent.component!!.className)
        return started to Robolectric.buildActivity(RidePlansPaymentActivity::class.java, started.intent).setup().get()
    }

    /**
     * The 20-off coupon is offered first (60 − 20 = 40). The rider switches to 30 off (60 − 30 =
     * 30). After two confirmations the payment is sent, and the tab reloads when the result comes
     * back.
     */
    @Test
    fun job6_aPlanTapOpensItsPaymentWhereACouponIsChosenAndPayingBuysThePlan() {
        cardOnFile()
        backend.put("timePlans", """{"id":"hour-1","title":"1 hour","type":"hourlyPlan","price":60,"basicPrice":80,"durationMinutes":60,"freeDistInMeters":10000,"purchasable":true}""")
        // Two coupons of the rider for the plan: 20 off (offered first) and 30 off.
        val week = ZonedDateTime.now().plusDays(7).toOffsetDateTime()
        // Both coupons are valid for a week and allowed only for hour-1. The ids td-1 and td-2 let
        // the POST be checked for the coupon chosen.
        for ((id, off) in listOf("td-1" to 20, "td-2" to 30)) {
            backend.put("timePlanDiscounts", """{"id":"$id","ids":["$id"],"userId":"$userId","title":"$off off","description":"Ride plans",
                "discountMode":"0","discount":$off,"expiredAt":"$week","allowTimePlans":[{"id":"hour-1","title":"1 hour"}]}""")
        }
        val main = launch()
        val (started, payment) = hourPlanPayment(main)
        // The estimate comes from the stand-in, with the coupon offered first.
        val total = payment.getString(R.string.common_subtotal)
        fun totalShown() = composeTexts().let { t -> t.getOrNull(t.indexOf(total) + 1) }
        // 40 is 60 minus the first coupon's 20.
        assertTrue(Launcher.waitFor { totalShown() == "40" })
        // The other coupon is chosen instead.
        tapText(payment.getString(R.string.common_change))
        // The coupon row's text, formatted from the promo string with 30.
        val thirtyOff = payment.getString(R.string.promo_amount_plan, 30)
        assertTrue(Launcher.waitFor { composeTexts().contains(thirtyOff) })
        tapText(thirtyOff)
        idle()
        // This confirm closes the coupon picker; the total then becomes 60 − 30 = 30.
        tapText(payment.getString(R.string.common_confirm))
        assertTrue(Launcher.waitFor { totalShown() == "30" })
        // Paying asks to confirm first.
        idle()
        // The payment screen's confirm opens a "Buy 1 hour" confirmation, and the next confirm
        // accepts it.
        tapText(payment.getString(R.string.common_confirm))
        assertTrue(Launcher.waitFor { composeTexts().any { it.startsWith("Buy 1 hour") } })
        tapText(payment.getString(R.string.common_confirm))
        assertTrue(Launcher.waitFor { composeTexts().contains(payment.getString(R.string.timeplanPayment_SuccessDialog_title)) })
        val post = backend.received().single { it.startsWith("POST /v24/users/me/timePlans") }
        // The plan POST must name hour-1 and the chosen coupon td-2, and the transaction must be
        // for 30.
        assertTrue(post, post.contains("\"timePlanId\":\"hour-1\"") && post.contains("\"userTimePlanDiscountId\":\"td-2\""))
        assertTrue(backend.received().single { it.startsWith("POST /v24/users/me/trans") }.contains("\"amount\":30"))
        // Closing the success dialog finishes the payment screen with RESULT_OK.
        tapText(payment.getString(R.string.text_confirm))
        assertTrue(Launcher.waitFor { payment.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)

        // Back on the tab the plans reload; the plan bought is the rider's now.
        val loads = backend.received().count { it.startsWith("GET /v24/users/me/purchasableTimePlans") }
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(payment).resultIntent)
        assertTrue(Launcher.waitFor { backend.received().count { it.startsWith("GET /v24/users/me/purchasableTimePlans") } > loads })
        assertEquals("hour-1", backend.all("timePlanOrders").single().get("timePlanId").asString)
        // orders.single() holds because this test seeded no order, leaving only the one the
        // purchase made.
        assertEquals("paid", backend.all("orders").single().get("status").asString)
    }

    /**
     * The payment row opens the method page with the card checked. Picking the wallet there and
     * going back makes the plan be paid with paymentType 2.
     */
    @Test
    fun job6_thePlansPaymentRowOpensTheMethodPageAndTheMethodPickedPays() {
        cardOnFile()
        // A balance of 100 covers the plan's 60.
        backend.get("users", userId).addProperty("walletBalance", 100)
        backend.put("timePlans", """{"id":"hour-1","title":"1 hour","type":"hourlyPlan","price":60,"basicPrice":80,"durationMinutes":60,"freeDistInMeters":10000,"purchasable":true}""")
        val payment = hourPlanPayment(launch()).second
        // Waits until the screen shows the current method as CREDIT_CARD.
        assertTrue(Launcher.waitFor { composeTexts().contains("CREDIT_CARD") })

        // The payment row opens the method page, the rider's card chosen; the wallet is picked there.
        tapText(payment.getString(R.string.timeplanPayment_btRegisterPayment))
        // The method page is started for result; the test builds it from that intent.
        val picker = shadowOf(payment).nextStartedActivityForResult
        val page = Robolectric.buildActivity(com.lanvoza.payment.paymentmethod.PaymentMethodActivity::class.java, picker.intent).setup().get()
        val methods = page.supportFragmentManager.fragments.filterIsInstance<app.payment.info.ChangePaymentMethodFragment>().single()
        assertTrue(Launcher.waitFor { methods.creditCardRadioButton.isChecked })
        methods.walletRadioButton.performClick()
        // Home in the action bar closes the page. Its result code and intent are then passed back
        // to the payment screen by hand.
        shadowOf(page).clickMenuItem(android.R.id.home)
        shadowOf(payment).receiveResult(picker.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertTrue(Launcher.waitFor { composeTexts().contains("WALLET") })
        // The plan (its estimate in) is paid from the wallet.
        assertTrue(Launcher.waitFor { composeTexts().let { t -> t.getOrNull(t.indexOf(payment.getString(R.string.common_subtotal)) + 1) } == "60" })
        tapText(payment.getString(R.string.common_confirm))
        assertTrue(Launcher.waitFor { composeTexts().any { it.startsWith("Buy 1 hour") } })
        tapText(payment.getString(R.string.common_confirm))
        // Waits for a transaction whose body carries paymentType 2, the value this test expects
        // after the wallet was picked.
        assertTrue(Launcher.waitFor { backend.received().any { it.startsWith("POST /v24/users/me/trans") && it.contains("\"paymentType\":2") } })
    }

    /**
     * Two categories are seeded, with the user pointing at c-1, plus one deletable hour-plan
     * order. Setting Senior as default and removing the plan must both reach the backend.
     */
    @Test
    fun job7_accountCategoryOpensMyPlansWhereDefaultAndDeleteChangeTheStandIn() {
        val now = ZonedDateTime.now()
        backend.put("userCategories", """{"id":"c-1","userId":"$userId","name":"Student","plan":{"id":"p-s","type":"student","isDefault":true,"isActive":true,"isDeletable":true}}""")
        backend.put("userCategories", """{"id":"c-2","userId":"$userId","name":"Senior","plan":{"id":"p-o","type":"senior","isDefault":false,"isActive":true,"isDeletable":true}}""")
        // Points the user at c-1, so the account card is expected to name Student.
        backend.get("users", userId).addProperty("userCategoryId", "c-1")
        // The order and the timePlanOrder share the id o-h, which is the id the DELETE later
        // targets.
        backend.put("orders", """{"id":"o-h","orderId":"o-h","userId":"$userId","status":"paid","type":1,"orderAmount":60}""")
        backend.put("timePlanOrders", """{"id":"o-h","orderId":"o-h","userId":"$userId","timePlanId":"hour-1","name":"1 hour","isDefault":true,"isDeletable":true,
            "useBeginAt":"${now.toOffsetDateTime()}","useEndAt":"${now.plusHours(1).toOffsetDateTime()}"}""")
        val main = launch()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        idle()
        val account = shownTab(main).childFragmentManager.fragments.filterIsInstance<app.ui.base.HomeFragment>().last()
        // The account card names the default category, read as one object.
        assertTrue(Launcher.waitFor { account.userCategoryTextView.text.toString() == "Student" })
        account.userCategoryTextView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(UserCategoryInfoActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(UserCategoryInfoActivity::class.java, started).setup().get()
        // One plan row and two category rows must load before any row is tapped.
        assertTrue(Launcher.waitFor { screen.binding.timePlanList.adapter!!.itemCount == 1 && screen.binding.categoryList.adapter!!.itemCount == 2 })

        // Lays out the list and returns the row at position; the !! throws if that row does not
        // exist.
        fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!
        }
        // The other category's sheet makes it the default.
        val senior = row(screen.binding.categoryList, 1) as plans.CategoryViewHolder
        assertEquals("Senior", senior.nameView.text.toString())
        senior.moreButton.performClick()
        // Clicks the option inside the bottom sheet's window, found by its exact text.
        clickText(screen.textBottomSheetDialog.dialog.window!!.decorView, screen.getString(R.string.plan_option_set_default))
        // Reads the live user row until the default moves to c-2.
        assertTrue(Launcher.waitFor { backend.get("users", userId).get("userCategoryId").asString == "c-2" })
        assertTrue(backend.received().any { it.startsWith("PATCH /v24/users/me/userCategories/c-2/default") })

        // The plan row's sheet removes the plan; the list reloads empty.
        (row(screen.binding.timePlanList, 0) as plans.CategoryViewHolder).moreButton.performClick()
        val sheet = screen.textBottomSheetDialog
        // indexOf returns −1 when the remove option is absent, which the next assertion rejects.
        val delete = texts(sheet.dialog.window!!.decorView).indexOf(screen.getString(R.string.plan_option_remove))
        assertTrue(delete >= 0)
        clickText(sheet.dialog.window!!.decorView, screen.getString(R.string.plan_option_remove))
        assertTrue(Launcher.waitFor { screen.binding.timePlanList.adapter!!.itemCount == 0 })
        // The DELETE must target the timePlanOrder id o-h.
        assertTrue(backend.received().contains("DELETE /v24/users/me/timePlans/o-h"))
        assertEquals(View.VISIBLE, screen.binding.timePlanEmpty.visibility)
    }

    /**
     * A code stored on the backend is looked up, shown for confirmation, then verified. The last
     * POST to activities must carry that code as the verification.
     */
    @Test
    fun job7_anActivityCodeLookedUpAndConfirmedIsVerifiedWithThatCode() {
        val main = launch()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        idle()
        shownTab(main).childFragmentManager.fragments.filterIsInstance<app.ui.base.HomeFragment>().last().userCategoryTextView.performClick()
        val screen = Robolectric.buildActivity(UserCategoryInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The stand-in keeps the activity the code looks up.
        screen.presenter.service.api.postUserActivities("""{"activityCode":"SPRING24","name":"Spring students"}""".toRequestBody(ApiClient.JSON_MEDIA_TYPE)).blockingFirst()
        screen.activityCodeEditText.setText("SPRING24")
        screen.binding.verifyButton.performClick()
        // The verification layout appears once the lookup finds the code.
        assertTrue(Launcher.waitFor { screen.verificationLayout.visibility == View.VISIBLE })
        screen.binding.verificationConfirmButton.performClick()
        assertTrue(Launcher.waitFor { screen.verificationLayout.visibility == View.GONE })
        // last() skips the seeding POST above and reads the confirmation's request.
        val posted = backend.received().last { it.startsWith("POST /v24/users/me/activities") }
        assertTrue(posted, posted.contains("\"verification\":\"SPRING24\""))
    }

    /**
     * A ticket post opened by link. Its pay button starts the payment option screen for result
     * with request code 1001 and an unpaid order of 950 for o-t1.
     */
    @Test
    fun job9_ticketPostOpensTheTicketWhosePayButtonAsksForTheUnpaidAmount() {
        backend.put("informationPostCategories", """{"id":"c-t","key":"ticket","title":"Tickets"}""")
        // The ticket fields: amount 600, fine 300, service fee 50, and 0 for both dispatch and
        // custody fees.
        backend.put("informationPosts", """{"id":"t-1","category":"ticket","title":"Parking ticket","body":"Parked on a red line","beginAt":"${ZonedDateTime.now().minusDays(1).toOffsetDateTime()}",
            "ticket":{"ticketNo":"T-77","status":4,"ticketAmount":600,"fine":300,"serviceFee":50,"dispatchFee":0,"custodyFee":0,
            "ticketOrderNo":"o-t1","violationDescription":"Red line"}}""")
        val main = launch()
        link("InformationCenter?id=t-1")
        lateinit var started: Intent
        // Stores the first start record and keeps it, because nextStartedActivity removes what it
        // returns.
        assertTrue(Launcher.waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null })
        assertEquals(TicketContainerActivity::class.java.name, started.component!!.className)
        val ticket = Robolectric.buildActivity(TicketContainerActivity::class.java, started).setup().get()
        val pay = ticket.requireViewById<View>(R.id.btnCreateInvoice)
        assertTrue(pay.isEnabled)
        assertEquals("Parking ticket", ticket.requireViewById<TextView>(R.id.tvCollapsedTitle).text.toString())
        pay.performClick()
        val payment = shadowOf(ticket).nextStartedActivityForResult
        assertEquals(PaymentOptionActivity::class.java.name, payment.intent.component!!.className)
        // The request code is checked as given; the payment option screen's result comes back
        // under it.
        assertEquals(1001, payment.requestCode)
        // The typed getParcelableExtra overload is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val order = payment.intent.getParcelableExtra<UnpaidOrder>("key-unpaid-order")!!
        // 950 equals 600 + 300 + 50, with the other two fees at 0.
        assertEquals(950, order.unpaidAmount)
        assertEquals("o-t1", order.orderId)
    }

    /**
     * The tutorial link shows four pages. Rebuilding the page view must not add them twice, and
     * Ride now on the last page finishes the activity.
     */
    @Test
    fun job10_rentalTutorialLinkShowsFourPagesAndRideNowClosesIt() {
        val main = launch()
        link("RentalTutorial")
        lateinit var started: Intent
        assertTrue(Launcher.waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null })
        assertEquals(TutorialActivity::class.java.name, started.component!!.className)
        val tutorialController = Robolectric.buildActivity(TutorialActivity::class.java, started).setup()
        val tutorial = tutorialController.get()
        val page = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialPageFragment>().single()
        // Four pages, as the rebuild check below expects again.
        assertEquals(4, page.viewPager.adapter!!.itemCount)
        // Rebuilding the page's view does not add the pages again.
        tutorial.supportFragmentManager.beginTransaction().detach(page).commitNow()
        tutorial.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertEquals(4, page.viewPager.adapter!!.itemCount)
        assertEquals(4, tutorial.presenter.pages.size)
        val again = tutorial

        // false jumps straight to the last page without animating.
        page.viewPager.setCurrentItem(3, false)
        idle()
        // The cast takes the pager's first child as its RecyclerView. It is laid out so the holder
        // for position 3 exists.
        val pager = page.viewPager.getChildAt(0) as RecyclerView
        pager.measure(0, 0); pager.layout(0, 0, 1080, 1920)
        val last = pager.findViewHolderForAdapterPosition(3) as BannerViewHolder
        // The options, including Ride now, show on the last page.
        assertEquals(View.VISIBLE, last.optionsLayout.visibility)
        last.rideNowButton.performClick()
        // again refers to the same activity, so this checks that Ride now finished the tutorial.
        assertTrue(again.isFinishing)
    }

    /**
     * Ends a ride on s-9. The summary shows a pass offer of 299 − 100 = 199, two reminders are
     * set, and the first one's notification opens the pass tab after going through sign-in.
     */
    @Test
    fun job11_rideSummaryOffersThePassAndItsReminderOpensThePassTab() {
        // A ride on s-9 near the rider; at its end the backend runs a return promotion of the pass.
        val here = com.google.android.gms.maps.model.LatLng(25.041884, 121.546335)
        // The rider's location is written to the app's preferences so that the map starts near the
        // scooter.
        val application = RuntimeEnvironment.getApplication()
        (application as com.lanvoza.WemoApplication).sessionManager.tokenStorage.preferences.edit()
            .putFloat("user-location-latitude", here.latitude.toFloat()).putFloat("user-location-longitude", here.longitude.toFloat()).commit()
        // Grants fine location permission so the location is used without a prompt.
        shadowOf(application).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        // The scooter sits 0.001° of latitude from that location and is marked as rented by this
        // rider.
        backend.addScooter("s-9", here.latitude + 0.001, here.longitude, 80).addProperty("rentedBy", userId)
        val now = ZonedDateTime.now()
        // A rent whose pricing began 12 minutes ago.
        backend.put("rents", """{"id":"r-9","rentId":"r-9","userId":"$userId","scooterId":"s-9","rentStatus":"2","pricingBeginUTCAt":"${now.minusMinutes(12).toOffsetDateTime()}"}""")
        // A return promotion of 100 off, valid for an hour, allowed for both pass plans.
        backend.put("vipDiscounts", """{"id":"vd-1","userId":"$userId","source":"ReturnScooter","discount":100,"discountMode":"amount",
            "countdown":3600,"endAt":"${now.plusHours(1).toOffsetDateTime()}","allowVipPlanIds":["pass-month","pass-year"],"usedVoucher":0,"addTripCount":0}""")
        val main = launch()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_map
        idle()
        // The !! throws if the map fragment is not found under its tag.
        val map = main.viewModel.getFragment(app.map.MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
        // The rented actions show only once the app has picked up the running rent.
        assertTrue(Launcher.waitFor { map.requireView().requireViewById<View>(R.id.map_rented_actions).visibility == View.VISIBLE })
        // The number of requests before the return. drop(sent) below looks only at calls made
        // after it.
        val sent = backend.received().size
        map.requireView().requireViewById<View>(R.id.btn_return_scooter).performClick()
        lateinit var summary: Intent
        assertTrue(Launcher.waitFor { shadowOf(main).nextStartedActivity?.also { summary = it } != null })
        // The ride summary activity is built from the intent the return started.
        val receipt = Robolectric.buildActivity(com.lanvoza.receipt.ReceiptInfoActivity::class.java, summary).setup().get()
        // The pass offer shows on the ride summary.
        assertTrue(Launcher.waitFor { receipt.supportFragmentManager.fragments.any { it is com.lanvoza.receipt.WemoPassPromotionBottomSheet } })
        // The cheapest pass (299) less the ride's discount (100).
        val offer = receipt.supportFragmentManager.fragments.filterIsInstance<com.lanvoza.receipt.WemoPassPromotionBottomSheet>().single()
        // 199 is the cheapest plan's 299 less the promotion's 100.
        assertTrue(offer.binding.titleTv.text.startsWith("The pass for NT$ 199,"))
        assertTrue(backend.received().drop(sent).any { it.startsWith("GET /v24/users/me/vip/status") })

        // Two reminders are set; the first, when it goes off, posts a notification whose tap opens the pass tab.
        val alarms = shadowOf(receipt.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        // Exactly two alarms must be scheduled by this point.
        assertEquals(2, alarms.size)
        // minBy picks the earliest alarm. send() fires its PendingIntent at once, without moving
        // the clock.
        alarms.minBy { it.triggerAtTime }.operation!!.send()
        idle()
        // single() takes the one notification without FLAG_GROUP_SUMMARY, skipping a group summary
        // if one was posted.
        val notification = shadowOf(receipt.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .single { it.flags and android.app.Notification.FLAG_GROUP_SUMMARY == 0 }
        // The small icon is the pinned id NotificationHelper names.
        assertEquals("ic_notification_small", application.resources.getResourceEntryName(notification.smallIcon.resId))
        // The saved intent is what a tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap leads first to the authentication activity, which is expected to start
        // MainActivity next.
        val auth = Robolectric.buildActivity(com.lanvoza.authentication.AuthenticationActivity::class.java, tap).setup().get()
        lateinit var opened: Intent
        assertTrue(Launcher.waitFor { shadowOf(auth).nextStartedActivity?.also { opened = it } != null })
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // MainActivity, built from that intent, must end up on the pass tab.
        val again = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        assertTrue(Launcher.waitFor { again.bottomNavigationView.selectedItemId == R.id.menu_bottom_nav_wemo_pass })
    }

    /**
     * Sets the open count to 2 and clears the pass tooltip store. On launch the pass tooltip must
     * appear, and the tracker must report a third open.
     */
    @Test
    fun job12_thirdOpenShowsThePassTooltipOnThePassTab() {
        // Both data stores belong to the application, so they are edited before MainActivity
        // exists.
        val app = RuntimeEnvironment.getApplication()
        // Opened twice before; neither tooltip was shown yet.
        runBlocking {
            // withTimeout bounds both edits to 5 seconds, so a stuck store fails the test instead
            // of hanging it.
            withTimeout(5000) {
                // An open count of 2; the launch below is expected to make this the third open.
                app.dataStore.edit { it[AppOpenTracker.OPEN_COUNT_KEY] = 2 }
                // Clearing this store means no earlier tooltip state is kept.
                app.passDataStore.edit { it.clear() }
            }
        }
        // The tooltip dismisses itself five seconds after it shows, on the looper clock, which the
        // screen's work on other threads moves on too: the windows are read as they are added.
        val shown = mutableListOf<String>()
        // Swaps WindowManagerGlobal's list for a copy whose add records the texts of each new
        // window when it is added. This catches the tooltip even if it is gone before a later
        // check.
        windowList { roots -> object : ArrayList<View>(roots) {
            override fun add(element: View): Boolean = super.add(element).also { shown += texts(element) }
        } }
        val main = launch()
        val text = main.getString(R.string.tooltip_wemo_pass)
        // Passes once any window added since the swap held the tooltip text.
        assertTrue(Launcher.waitFor { text in shown })
        assertTrue(runBlocking { main.appOpenTracker.isThirdOpen() })
    }

    /** The root views of every window shown (popups included). */
    private fun windowViews(): List<View> = ArrayList(windowList())

    /** WindowManagerGlobal's list of window root views; [replace] may put another list in its place. */
    @Suppress("UNCHECKED_CAST")
    private fun windowList(replace: ((List<View>) -> ArrayList<View>)? = null): List<View> {
        // Reads the hidden WindowManagerGlobal singleton through reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // mViews is private, so setAccessible is needed to read or replace it.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        // Only when replace is given, its new list is stored in the singleton's field.
        replace?.let { views.set(instance, it(views.get(instance) as List<View>)) }
        // The list is read again, so a replacement just made is what gets returned.
        return views.get(instance) as List<View>
    }

    /**
     * Clicks every TextView in the tree whose text matches exactly, not only the first, and
     * searches ViewGroups depth-first.
     */
    private fun clickText(view: View, text: String) {
        if (view is TextView && view.text.toString() == text) view.performClick()
        else if (view is android.view.ViewGroup) (0 until view.childCount).forEach { clickText(view.getChildAt(it), text) }
    }

    /**
     * Collects the texts of all TextViews depth-first in child order; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
