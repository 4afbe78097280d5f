package app.quest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponDetailFragment
import app.coupon.CouponFragment
import app.point.detail.PointDetailFragment
import app.point.detail.PointListFragment
import app.point.detail.PointProductListFragment
import app.point.history.PointHistoryFragment
import app.promotion.PromotionFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.client.android.Intents
import com.lanvoza.R
import com.lanvoza.account.invitecode.SubmitInviteCodeActivity
import com.lanvoza.authentication.Launcher
import com.lanvoza.invitefriend.InviteFriendActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.redeemcode.QRCodeScannerActivity
import com.lanvoza.redeemcode.RedeemPromotionActivity
import java.time.Duration
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/**
 * Rewards: the rewards home, the point shop, exchanging points, the point history,
 * coupons, missions, promotions and their codes, the return's voucher sheet, invites and invite
 * codes, each from the main screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var userId: String

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        // single() throws unless sign-in left exactly one user record; the extra users that some
        // tests add are put later, after this read.
        userId = backend.all("users").single().get("id").asString
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Advances the main looper by 300 ms, running posted tasks and delayed ones that fall due in
     * that window; anything scheduled further out stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Polls find until it gives a non-null value, keeping the last result whether or not waitFor
     * reports success. If the wait ends with nothing, the failure carries the request log so it
     * shows which calls the app did make.
     */
    private fun <T : Any> await(find: () -> T?): T {
        var found: T? = null
        Launcher.waitFor { found = find(); found != null }
        return found ?: throw AssertionError("not shown; calls=" + backend.received())
    }

    /**
     * Changes the stored user record in place; addProperty overwrites the old balance, so the next
     * request the app makes sees the new amount, for example mid-exchange in job3.
     */
    private fun points(amount: Int) = backend.get("users", userId).addProperty("points", amount)

    /**
     * extra is spliced straight after coverImageUrl inside the object, so it must start with a
     * comma, as in ,"categoryKey":"food"; the empty default leaves the record as is.
     */
    private fun product(id: String, title: String, point: Int, extra: String = "") = backend.put("pointProducts",
        """{"id":"$id","title":"$title","brand":"Cafe","type":"clickToRedeemCoupon","point":$point,"notice":"Show it at the till",
            "thumbnailUrl":"","coverImageUrl":""$extra}""")

    /**
     * lateinit: link() or recreate before start() throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * setup() runs create, start and resume; the wait for the first tab to be enabled lets links
     * be routed afterwards. The wait's result is ignored, so a start that never enables the tabs
     * fails at a later step.
     */
    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        return main
    }

    private fun link(route: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://$route")))
        idle()
    }

    /**
     * Depth-first: each fragment is followed by everything under its child manager, so tab pages
     * nested inside screens are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Among visible fragments with a view, takes the last in the depth-first order; null while
     * none is shown, which is why callers wrap it in await.
     */
    private inline fun <reified T : Fragment> shown(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isVisible && it.view != null }

    /**
     * Buttons and EditTexts count as TextViews here; hidden views are skipped. Compose content
     * yields nothing, which is why the Compose helpers below exist.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Selecting the tab's item id runs the bottom bar's listener. The extra isShown check waits
     * until the page is really on screen, not only attached and visible as a fragment.
     */
    private fun accountPage(main: MainActivity): app.ui.base.HomeFragment {
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        return await { shown<app.ui.base.HomeFragment>(main)?.takeIf { it.view?.isShown == true } }
    }

    /** The exchange's confirm sheet. */
    private fun sheet(): BottomSheetDialog = await { ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().lastOrNull { it.isShowing } }

    /**
     * Only the latest dialog counts; while that one is not a showing AlertDialog the wait goes on.
     */
    private fun latestDialog(): AlertDialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    /**
     * A RecyclerView binds rows only after layout and only for visible positions, so the holder
     * can be missing at first. The error lists size, child count and item count to tell a
     * zero-sized list from an empty adapter.
     */
    private fun row(list: RecyclerView, position: Int): View {
        Launcher.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)?.itemView
            ?: throw AssertionError("no row $position: ${list.width}x${list.height} children=${list.childCount} items=${list.adapter?.itemCount}")
    }

    /** The activity [from] started last, as Android would start it. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): Pair<Intent, T> {
        // nextStartedActivity removes the entry it returns, so each call takes the next start in
        // order and a start cannot be matched twice.
        val intent = await { shadowOf(from).nextStartedActivity }
        // component!! throws if the app started an implicit intent with no explicit class.
        assertEquals(type.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        return intent to activity
    }

    // ---- Compose screens: their semantics tree, read and used as a user would.

    private fun composeViews(view: View): List<AbstractComposeView> = when (view) {
        is AbstractComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only Compose views that already hold a child are read; that child is the Compose root, cast
     * to RootForTest to lay it out before reading semantics.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        // Pre-order: a node comes before its children, so first() in the helpers below finds the
        // topmost match in the tree.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // Robolectric draws no frames: the layout pass Compose runs while drawing is run here.
        return composeViews(root).filter { it.childCount > 0 }.map { it.getChildAt(0) as RootForTest }
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Reads the unmerged tree, so a button's label appears at its own text node; each node's Text
     * list is flattened into plain strings.
     */
    private fun composeTexts(root: View): List<String> =
        nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Passes when any text contains the given one as a substring. The failure message is built
     * before the wait starts, so it shows the texts as they stood when the call began.
     */
    private fun awaitText(root: View, text: String) = assertTrue(
        composeTexts(root).toString() + " calls=" + backend.received(),
        Launcher.waitFor { composeTexts(root).any { it.contains(text) } })

    /** Types [text] into the screen's text field. */
    private fun type(root: View, text: String) {
        // Uses the first node, in pre-order, that offers SetText. SetText replaces the field's
        // content rather than appending to it.
        nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!
            .invoke(androidx.compose.ui.text.AnnotatedString(text))
        idle()
    }

    /** The window of the dialog shown last. */
    private fun dialogWindow(): View = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }

    /** Taps the clickable element that shows [text]. */
    private fun tap(root: View, text: String) {
        // The label must match exactly; first() throws NoSuchElementException when no node shows
        // it.
        var node: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // In the unmerged tree the text often sits below the clickable element, so the walk climbs
        // parents until one has OnClick; if it reaches the root without one, node is null and the
        // next line throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The clickable elements that show no text (the promotions page's icon buttons), with their bounds. */
    private fun iconButtons(root: View) = nodes(root).filter { n ->
        fun texts(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { texts(it) }
        // A node counts as an icon button when it is clickable and neither it nor any node below
        // it carries Text.
        n.config.getOrNull(SemanticsActions.OnClick) != null && !texts(n)
    }

    /** Taps the promotions page's info action: the rightmost icon of the top row. */
    private fun tapInfo(root: View) {
        // minOf and maxBy throw when the page has no icon buttons at all.
        val icons = iconButtons(root)
        val top = icons.minOf { it.boundsInRoot.top }
        // Among icons sharing the smallest top, takes the largest left. For icons at (top 0, left
        // 10), (0, 300) and (400, 20), top is 0 and the one at left 300 is tapped.
        icons.filter { it.boundsInRoot.top == top }.maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Taps the code field's scan icon (the lowest icon button; shown while the field is empty). */
    private fun tapScan(root: View) {
        // The lowest icon by top edge is taken as the scan icon, so this only works while the
        // field is empty and that icon is present.
        iconButtons(root).maxBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun job1_rewardRowShowsBalanceQuestsAndProducts_aSuggestedProductOpensItsDetail() {
        // The balance is expected back with grouping, as "1,200".
        points(1200)
        // Only p-1 is marked suggested, so the suggested carousel should hold exactly one card.
        product("p-1", "Coffee", 30, ""","isSuggested":true""")
        product("p-2", "Old stock", 30)
        // A featured quest phase for this rider, one ride done out of a target of two.
        backend.put("featuredQuestPhases", """{"userId":"$userId","questId":"q-1","phaseIndex":0,"type":"daily",
            "title":"Ride twice","endOfCurrentIterationAt":"2030-01-01T00:00:00+08:00","countType":"numberOfTimes",
            "lastTargetCount":2,"lastPhaseIndex":0,"targetCount":2,"status":"inProgress","progressCount":1,"note":"","point":10}""")
        val main = start()
        accountPage(main).listItemReward.performClick()
        val home = await { shown<RewardMainFragment>(main) }

        assertTrue(Launcher.waitFor { home.pointAmountText.text.toString() == "1,200" })
        assertEquals(1, home.adapter.itemCount)
        assertEquals(1, home.suggestedAdapter.itemCount)

        // The suggested card opens the product's detail.
        row(home.suggestedViewPager.getChildAt(0) as RecyclerView, 0).performClick()
        // The started intent carries the product as a parcelable under "key_addition_item", and
        // the detail fetches it again by id.
        val (intent, detail) = next(main, PointDetailActivity::class.java)
        assertEquals("p-1", intent.getParcelableExtra<PointProduct>("key_addition_item")!!.id)
        assertTrue(backend.received().contains("GET /v24/pointProducts/p-1"))
        // Closes the built detail so that only the main activity is left for the button checks
        // below.
        detail.finish()

        // The buttons open what they say: the point shop, and my coupons.
        val shop = home.requireView().requireViewById<TextView>(R.id.reward_main_help)
        assertEquals("Point shop", shop.text.toString())
        shop.performClick()
        idle()
        await { shown<PointListFragment>(main) }
        // Back returns to the rewards home, so the coupon button is tapped on a shown page.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        home.myCouponButton.performClick()
        idle()
        await { shown<CouponFragment>(main) }
    }

    @Test
    fun job1_aFeaturedQuestWhoseTimeRangeDoesNotParseStillShows() {
        // The in-day range uses a one-digit hour; the test expects the quest card to show its
        // title regardless.
        backend.put("featuredQuestPhases", """{"userId":"$userId","questId":"q-1","phaseIndex":0,"type":"daily",
            "title":"Ride twice","endOfCurrentIterationAt":"2030-01-01T00:00:00+08:00","countType":"numberOfTimes",
            "rangeInDayBeginAt":"9:00+08:00","rangeInDayEndAt":"18:00+08:00",
            "lastTargetCount":2,"lastPhaseIndex":0,"targetCount":2,"status":"inProgress","progressCount":1,"note":"","point":10}""")
        val main = start()
        accountPage(main).listItemReward.performClick()
        val card = await { shown<MissionQuestFragment2>(main) }
        assertEquals("Ride twice", card.missionQuestView.titleText.text.toString())
    }

    @Test
    fun job2_productListLinkOpensTheCategoryTabAndAProductLinkOpensTheProduct() {
        // The categories are seeded food first, then ride; the tabs are expected in that order.
        backend.put("pointProductCategories", """{"key":"food","title":"Food"}""")
        backend.put("pointProductCategories", """{"key":"ride","title":"Rides"}""")
        product("p-1", "Coffee", 30, ""","categoryKey":"food"""")
        product("p-2", "Free ride", 50, ""","categoryKey":"ride"""")
        val main = start()
        link("ProductList?productkey=ride")
        val shop = await { shown<PointListFragment>(main) }
        // productkey=ride should select tab index 1, the second category seeded.
        assertTrue(Launcher.waitFor { shop.viewPager.adapter?.itemCount == 2 && shop.viewPager.currentItem == 1 })
        assertEquals("Rides", shop.tabLayout.getTabAt(1)!!.text.toString())
        // The pager can hold pages for several tabs; this takes the resumed one whose presenter is
        // on the ride category and has loaded rows.
        val page = await {
            shop.childFragmentManager.fragments.filterIsInstance<PointProductListFragment>()
                .firstOrNull { it.isResumed && it.presenter.category?.key == "ride" && it.recyclerViewAdapter.itemCount > 0 }
        }
        assertEquals(1, page.recyclerViewAdapter.itemCount)
        assertTrue(texts(row(page.recyclerView, 0)).contains("Free ride"))

        // Sent while the shop is open; a product link starts the detail activity rather than
        // switching tabs.
        link("ProductDetail?id=p-1")
        val (_, detail) = next(main, PointDetailActivity::class.java)
        val product = await { detail.supportFragmentManager.fragments.filterIsInstance<PointDetailFragment>().firstOrNull() }
        assertTrue(Launcher.waitFor { product.nameTextView.text.toString() == "Coffee" })
    }

    @Test
    fun job2_aProductLinkIsNotFollowedAgainWhenTheScreenIsRebuilt() {
        product("p-1", "Coffee", 30, "")
        val main = start()
        link("ProductDetail?id=p-1")
        // This call consumes the single recorded start, so the null check after recreation means
        // the rebuilt activity started nothing new.
        assertEquals(PointDetailActivity::class.java.name, await { shadowOf(main).nextStartedActivity }.component!!.className)
        controller.recreate()
        Launcher.waitFor { controller.get().bottomNavigationView.menu.getItem(0).isEnabled }
        idle()
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun job3_tooFewPointsShowsTheServersMessage_exchangingTakesThemOffAndHandsOutACoupon() {
        // 50 points against a price of 30: enough when the detail loads.
        points(50)
        backend.put("pointProductCategories", """{"key":"food","title":"Food"}""")
        product("p-1", "Coffee", 30, ""","categoryKey":"food"""")
        val main = start()
        link("ProductList?productkey=food")
        val shop = await { shown<PointListFragment>(main) }
        val page = await {
            shop.childFragmentManager.fragments.filterIsInstance<PointProductListFragment>()
                .firstOrNull { it.isResumed && it.recyclerViewAdapter.itemCount > 0 }
        }
        row(page.recyclerView, 0).performClick()
        // The page starts the detail for a result; the same request intent is used at the end to
        // deliver it back.
        val request = await { shadowOf(main).nextStartedActivityForResult }
        val detail = Robolectric.buildActivity(PointDetailActivity::class.java, request.intent).setup().get()
        val product = await { detail.supportFragmentManager.fragments.filterIsInstance<PointDetailFragment>().firstOrNull() }
        // The button opens the exchange once the rider's points are in.
        val exchangeNow = detail.getString(R.string.txt_exchange_now)
        // The button needs the rider's points before it becomes enabled and takes the exchange
        // label.
        assertTrue(Launcher.waitFor { product.submitButton.isEnabled && product.submitButton.text.toString() == exchangeNow })

        // Spent elsewhere while the confirm sheet is open: the server refuses, and its message shows.
        product.submitButton.performClick()
        val confirm = sheet()
        // Dropped to 10 after the sheet opened, so the app's own check has passed but the server
        // sees 10 < 30 on confirm.
        points(10)
        confirm.requireViewById<View>(R.id.exchange_confirm_button).performClick()
        // The refusal is found by the message text the server sent.
        val refused = await {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.message)?.text?.toString() == "Not enough points." }
        }
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The refused exchange created no coupon.
        assertTrue(backend.all("coupons").isEmpty())

        // Back to 50: the second exchange succeeds and leaves 50 - 30 = 20, checked below.
        points(50)
        product.submitButton.performClick()
        sheet().requireViewById<View>(R.id.exchange_confirm_button).performClick()
        // The wait is on the stored coupon rather than on the UI, so the later checks run after
        // the server has written it.
        assertTrue(Launcher.waitFor { backend.all("coupons").isNotEmpty() })
        val success = await {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing
                && it.findViewById<TextView>(R.id.title)?.text?.toString() == detail.getString(R.string.txt_congratulation_exchange_succeeded) }
        }
        success.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Launcher.waitFor { detail.isFinishing })
        val result = shadowOf(detail).resultIntent
        // The result names the route the shop should follow next: the coupon list.
        assertEquals("MyCoupon", result.getStringExtra("key-deeplink"))

        // Exactly one point record of -30 and one coupon pointing at p-1: the refused attempt
        // wrote neither.
        assertEquals(20, backend.get("users", userId).get("points").asInt)
        assertEquals(-30, backend.all("pointRecords").single().get("amount").asInt)
        assertEquals("p-1", backend.all("coupons").single().getAsJsonObject("pointProduct").get("id").asString)

        // The point shop's page hands the result on: the coupon tab shows the new coupon.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        idle()
        val coupons = await { shown<CouponFragment>(main) }
        assertTrue(Launcher.waitFor { texts(coupons.availableLayout).contains("Coffee") })
    }

    @Test
    fun job4_theHomesMenuOpensThePointHistory() {
        points(80)
        backend.put("pointRecords", """{"userId":"$userId","title":"Free ride","amount":-30,"createdAt":"2026-12-01T10:00:00+08:00"}""")
        // Two records for this rider; the history list is expected to show them after a header
        // row.
        backend.put("pointRecords", """{"userId":"$userId","title":"Ride reward","amount":10,"createdAt":"2026-12-02T10:00:00+08:00"}""")
        val main = start()
        link("RewardMain")
        val home = await { shown<RewardMainFragment>(main) }
        val toolbar = home.requireView().requireViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.coordinator_toolbar)
        // Runs the menu item as if tapped; it returns true only when some listener handles it.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_more, 0))
        idle()
        val history = await { shown<PointHistoryFragment>(main) }
        // Three items: the header (row 0, holding the balance 80) plus the two records.
        assertTrue(Launcher.waitFor { history.adapter.itemCount == 3 && history.adapter.pointInfo != null })
        val header = texts(row(history.recyclerView, 0))
        assertTrue(header.toString(), header.contains("80"))
        assertTrue(texts(row(history.recyclerView, 1)).contains("Free ride"))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/pointRecords") })
    }

    @Test
    fun job5_myCouponsListsTheCouponAndUsingItStartsItsCountdown() {
        // The redeem window runs from a day ago to a week ahead, so the coupon can be used
        // whenever the test runs.
        val now = ZonedDateTime.now()
        backend.put("coupons", """{"id":"c-1","userId":"$userId","type":"clickToRedeemCoupon","redeemBeginAt":"${now.minusDays(1)}",
            "redeemEndAt":"${now.plusDays(7)}","pointProduct":{"id":"p-1","title":"Coffee","brand":"Cafe","type":"clickToRedeemCoupon",
            "point":30,"notice":"Show it at the till","thumbnailUrl":"","coverImageUrl":""}}""")
        val main = start()
        link("MyCoupon")
        val coupons = await { shown<CouponFragment>(main) }
        assertTrue(Launcher.waitFor { texts(coupons.availableLayout).contains("Coffee") })

        // Open it and use it.
        val card = coupons.availableLayout.getChildAt(coupons.availableLayout.childCount - 1)
        // performClick returns false when the view has no listener; the || then tries its first
        // child, which is only reached in that case.
        assertTrue(card.performClick() || (card as ViewGroup).getChildAt(0).performClick())
        val request = await { shadowOf(main).nextStartedActivityForResult }
        val detail = Robolectric.buildActivity(PointDetailActivity::class.java, request.intent).setup().get()
        val coupon = await { detail.supportFragmentManager.fragments.filterIsInstance<CouponDetailFragment>().firstOrNull() }
        assertEquals("Coffee", coupon.titleTextView.text.toString())
        coupon.submitButton.performClick()
        // Confirms the use in the dialog the submit button opened.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Launcher.waitFor { coupon.countDownText.visibility == View.VISIBLE })
        assertTrue(backend.received().contains("POST /v24/users/me/coupons/c-1/redeem"))
        assertTrue(backend.get("coupons", "c-1").has("redeemedAt"))

        // Back on the list, the coupon is in use, counting down.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        // After the result, the list moves the coupon into the in-use group.
        assertTrue(Launcher.waitFor { texts(coupons.usingLayout).contains("Coffee") })
    }

    @Test
    fun job6_allMissionsAndTheMissionLinkListTheRidersQuests() {
        // Phase 0 (target 1) is complete and phase 1 (target 3) is in progress with one ride, so
        // the card is expected to read 1/3.
        backend.put("quests", """{"id":"q-1","userId":"$userId","type":"daily","countType":"numberOfTimes","title":"Ride three times",
            "note":"Any vehicle counts. Questions? Call +1 650-253-0000","endOfCurrentIterationAt":"2030-01-01T00:00:00+08:00","progressCount":1,
            "phases":[{"index":0,"targetCount":1,"status":"complete","point":5},{"index":1,"targetCount":3,"status":"inProgress","point":20}]}""")
        val main = start()
        link("RewardMain")
        val home = await { shown<RewardMainFragment>(main) }
        // No featured quests: the home offers all missions, as there are some.
        assertTrue(Launcher.waitFor { home.layoutAllMission.visibility == View.VISIBLE })
        home.requireView().requireViewById<View>(R.id.reward_main_all_mission).performClick()
        idle()
        // Waits for exactly one quest card, the single seeded quest.
        val missions = await { shown<MissionQuestFragment>(main)?.takeIf { it.questList.childCount == 1 } }
        val card = missions.questList.getChildAt(0) as com.lanvoza.view.widget.MissionQuestView
        assertEquals("Ride three times", card.titleText.text.toString())
        assertTrue(texts(card).contains("1/3"))
        // The card opens its note, whose phone number is a link.
        card.getChildAt(0).performClick()
        val note = dialogWindow().requireViewById<android.widget.LinearLayout>(R.id.body_view_container).getChildAt(0) as TextView
        // The note's phone number becomes one URLSpan; only the tel: scheme and its trailing
        // digits are checked.
        val link = (note.text as android.text.Spanned).getSpans(0, note.text.length, android.text.style.URLSpan::class.java).single()
        assertTrue(link.url, link.url.startsWith("tel:") && link.url.endsWith("6502530000"))
        latestDialog().dismiss()

        // The same list from its link.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        link("RewardMission")
        assertTrue(Launcher.waitFor { shown<MissionQuestFragment>(main)?.questList?.childCount == 1 })
        // At least two quest fetches: one from the home's entry and one from the link.
        assertTrue(backend.received().count { it == "GET /v24/users/me/quests" } >= 2)
    }

    @Test
    fun job7_promotionsRowOpensThePromotionsPageWhoseInfoListsTheRidersPromotions_noneShowsTheEmptyState() {
        // One credit promotion for this rider; the info page is expected to render its amount as
        // "NT$ 50 ride credit".
        backend.put("promotions", """{"userId":"$userId","promotionType":"normal","title":"Welcome","description":"For new riders",
            "discount":{"type":"credit","amount":50},"exchangedAt":"2026-12-01T10:00:00+08:00"}""")
        val main = start()
        accountPage(main).listItemRedeem.performClick()
        idle()
        val page = await { shown<PromotionFragment>(main) }
        // Waits for this label so the Compose page has content before its icons are read.
        awaitText(page.requireView(), main.getString(R.string.menu_item_coupon))
        tapInfo(page.requireView())
        val promotions = next(main, RedeemPromotionActivity::class.java).second
        awaitText(promotions.window.decorView, "NT$ 50 ride credit")
        assertTrue(composeTexts(promotions.window.decorView).contains("For new riders"))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/promotions") })

        // Reassigns every promotion to another user, so the reopened page's info should show the
        // empty state.
        backend.all("promotions").forEach { it.addProperty("userId", "someone-else") }
        link("Promotions")
        tapInfo(await { shown<PromotionFragment>(main) }.requireView())
        awaitText(next(main, RedeemPromotionActivity::class.java).second.window.decorView, "No promotions yet")
    }

    @Test
    fun job8_aTypedCodeIsCheckedAndRedeemed_theSameCodeScannedShowsItIsUsed() {
        // A promotion code the server accepts; each redemption is stored as a promotions record.
        backend.put("promotionCodes", """{"code":"WELCOME","promotionType":"normal","title":"Welcome","description":"For new riders",
            "discount":{"type":"credit","amount":50}}""")
        val main = start()
        link("Promotions")
        val root = await { shown<PromotionFragment>(main) }.requireView()
        awaitText(root, main.getString(R.string.coupon_placeholder_title))

        // Typing and checking happen on the same field the scan icon serves.
        type(root, "WELCOME")
        tap(root, main.getString(R.string.coupon_check_btn_title))
        val check = dialogWindow()
        awaitText(check, main.getString(R.string.check_title))
        // The log holds "METHOD path body" lines; the check call goes to /promotions/check before
        // any redemption.
        assertTrue(backend.received().contains("POST /v24/users/me/promotions/check {\"promotionCode\":\"WELCOME\"}"))
        tap(check, main.getString(R.string.check_redeem))
        val success = dialogWindow()
        awaitText(success, main.getString(R.string.success_credit))
        // Redeeming is a separate POST to /promotions with the same code.
        assertTrue(backend.received().contains("POST /v24/users/me/promotions {\"promotionCode\":\"WELCOME\"}"))
        tap(success, main.getString(R.string.payment_button_ok))

        // The same code again, scanned: the server refuses it, and its message shows.
        tapScan(root)
        // No wait here: tapScan has already idled, and a null entry makes scan.intent throw.
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(QRCodeScannerActivity::class.java.name, scan.intent.component?.className)
        // Returns the scanner's result with the scan-result extra, as a scan of the same code
        // would.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "WELCOME"))
        idle()
        awaitText(dialogWindow(), "You have used this code already.")
        // Still one promotion: the refused second use stored nothing.
        assertEquals(1, backend.all("promotions").size)

        // The page's info lists it among the rider's promotions.
        tapInfo(root)
        awaitText(next(main, RedeemPromotionActivity::class.java).second.window.decorView, "NT$ 50 ride credit")
    }

    /**
     * Job 9: nothing in this version opens the return's voucher sheet (README); shown on the main
     * screen during a ride, as a return would show it, it applies the rider's voucher to the ride.
     */
    @Test
    fun job9_theVoucherSheetAppliesTheRidersVoucherToTheRide() {
        // An ongoing rent for the rider, which the rent manager must pick up before the sheet can
        // apply a voucher.
        backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"s-1"}""")
        backend.put("rebateVouchers", """{"id":"rv1","ids":["rv1"],"userId":"$userId","title":"Ride voucher","amount":30,"quantity":1,
            "expiredAt":"2030-01-01T00:00:00+08:00"}""")
        val main = start()
        // Reaches the rent manager through the application's component to wait until the rent is
        // loaded.
        val rents = (main.application as com.lanvoza.WemoApplication).appComponent.rentManagerProvider.get() as app.core.RentManager
        assertTrue(Launcher.waitFor { rents.rent != null })

        val sheet = app.rent.voucher.VoucherBottomSheetFragment()
        sheet.show(main.supportFragmentManager, null)
        idle()
        val root = sheet.requireDialog().window!!.decorView
        // The voucher's title string formatted with its amount of 30 shows once vouchers are
        // fetched.
        awaitText(root, main.getString(R.string.item_card_rebate_select_name, 30))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/rebateVouchers/active") })
        tap(root, main.getString(R.string.payment_type_confirm))
        // Confirming closes the sheet after the voucher is sent.
        assertTrue(Launcher.waitFor { !sheet.isAdded })
        assertTrue(backend.received().contains("PUT /v24/users/me/rents/r-1/rebateVouchers {\"rebateVoucherId\":\"rv1\"}"))
    }

    @Test
    fun job10_inviteRowAndLinkShowTheRidersCodeFriendsAndRules() {
        // The rider's own code, expected on the invite screen and in the share text.
        backend.get("users", userId).addProperty("ownInvitationCode", "ABC123")
        // Invite links are for riders allowed to ride.
        backend.get("users", userId).add("allowedVehicles", com.google.gson.JsonParser.parseString("[\"scooter\"]"))
        // A second user who used the rider's code, counted as one friend joined.
        backend.put("users", """{"id":"u-2","idcard":"B223456789","invitationCode":"ABC123"}""")
        // Credit 50 for up to 2 friends: the values the rules text is expected to show.
        backend.put("invitationConfig", """{"id":"current","discountContent":50,"discountQuantity":2}""")
        val main = start()
        accountPage(main).listItemInvite.performClick()
        val invite = next(main, InviteFriendActivity::class.java).second
        val root = invite.window.decorView
        awaitText(root, "ABC123")
        assertTrue(composeTexts(root).contains(invite.getString(R.string.invite_friends_joined, 1)))
        assertTrue(backend.received().contains("GET /v24/users/me/invitation"))

        tap(root, invite.getString(R.string.invitation_share_title))
        // Sharing starts a chooser whose EXTRA_INTENT wraps the send intent holding the text.
        val share = shadowOf(invite).nextStartedActivity
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ABC123"))

        tap(root, invite.getString(R.string.invite_info))
        awaitText(root, "Each friend who signs up with your code gets NT$ 50 credit, for up to 2 friends.")

        // The link opens the same screen.
        link("InviteFriend")
        next(main, InviteFriendActivity::class.java)
    }

    @Test
    fun job11_bannerTakesAFriendsCode_aWrongCodeShowsItsError() {
        // A friend whose own code is FRIEND1, the only valid code here.
        backend.put("users", """{"id":"u-2","idcard":"B223456789","ownInvitationCode":"FRIEND1"}""")
        val main = start()
        val account = accountPage(main)
        // The banner shows once the account page has loaded the user's status.
        assertTrue(Launcher.waitFor { account.composeView.isShown })
        tap(account.composeView, main.getString(R.string.invite_code_banner))
        val entry = next(main, SubmitInviteCodeActivity::class.java).second
        val field = entry.requireViewById<EditText>(R.id.invite_code_field)
        val error = entry.requireViewById<TextView>(R.id.invite_code_error)

        // An unknown code: the error shows and the screen stays open.
        field.setText("NOPE")
        entry.requireViewById<View>(R.id.invite_code_submit).performClick()
        assertTrue(Launcher.waitFor { error.visibility == View.VISIBLE })
        assertEquals("This invitation code does not exist.", error.text.toString())
        assertFalse(entry.isFinishing)

        // The valid code: the screen finishes with RESULT_OK and the user record gains the code.
        field.setText("FRIEND1")
        entry.requireViewById<View>(R.id.invite_code_submit).performClick()
        assertTrue(Launcher.waitFor { entry.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        assertTrue(backend.received().contains("POST /v24/users/me/status/invitationCode {\"invitationCode\":\"FRIEND1\"}"))
        assertEquals("FRIEND1", backend.get("users", userId).get("invitationCode").asString)

        // The account page reloads the user's status: the banner is gone.
        assertTrue(Launcher.waitFor { !account.composeView.isShown })
    }

    /**
     * The promotions page lists the rider's vouchers and, on its Ride plans tab,
     * ride-plan discounts, each by status; a code that does not exist shows the server's error.
     */
    @Test
    fun job12_thePromotionsPageListsVouchersAndRidePlanDiscountsByStatus_anUnknownCodeShowsItsError() {
        // A week ahead in offset form, so both records stay active whenever the test runs.
        val week = ZonedDateTime.now().plusDays(7).toOffsetDateTime()
        backend.put("rebateVouchers", """{"id":"rv1","ids":["rv1"],"userId":"$userId","title":"Ride voucher","amount":30,"quantity":1,
            "expiredAt":"$week"}""")
        backend.put("timePlanDiscounts", """{"id":"td-1","ids":["td-1"],"userId":"$userId","title":"20 off","description":"Any ride plan",
            "discountMode":"0","discount":20,"quantity":1,"expiredAt":"$week"}""")
        val main = start()
        link("RebateVoucher")
        val root = await { shown<PromotionFragment>(main) }.requireView()
        // The voucher title string formatted with its amount of 30.
        awaitText(root, main.getString(R.string.rebate_voucher_detail_title, 30))
        assertTrue(composeTexts(root).contains("Ride voucher"))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/rebateVouchers/active") })

        // Switching tabs fetches the ride-plan discounts' active list.
        tap(root, main.getString(R.string.page_rental_plans))
        awaitText(root, main.getString(R.string.promo_amount_plan, 20))
        assertTrue(composeTexts(root).contains("Any ride plan"))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/userTimePlanDiscounts/active") })
        // The used or expired ones: none.
        tap(root, main.getString(R.string.status_inactive))
        awaitText(root, main.getString(R.string.coupon_placeholder_title))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/userTimePlanDiscounts/inactive") })

        // An unknown code stops at the check.
        type(root, "NOSUCHCODE")
        tap(root, main.getString(R.string.coupon_check_btn_title))
        awaitText(dialogWindow(), "This code does not exist.")
        // The prefix with "{" matches only a redemption POST, not the check call's
        // /promotions/check path.
        assertFalse(backend.received().any { it.startsWith("POST /v24/users/me/promotions {") })
    }
}
