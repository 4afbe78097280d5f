package app.promotion

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvoza.R
import com.lanvoza.account.invitecode.SubmitInviteCodeActivity
import com.lanvoza.authentication.Launcher
import com.lanvoza.invitefriend.InviteFriendActivity
import com.lanvoza.maincontainer.MainActivity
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
import com.google.zxing.client.android.Intents
import com.lanvoza.redeemcode.QRCodeScannerActivity
import com.lanvoza.redeemcode.RedeemPromotionActivity
import stubs.backend.BackendStandIn
import java.time.Duration

/**
 * Issue 18, the offers side of rewards: the promotions list, promotion codes, invites and invite
 * codes, each from the main screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RewardOffersJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var userId: String
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
    }

    @After
    fun tearDown() = backend.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun <T : Any> await(find: () -> T?): T {
        var found: T? = null
        Launcher.waitFor { found = find(); found != null }
        return found ?: throw AssertionError("not shown; calls=" + backend.received())
    }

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

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> shown(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isVisible && it.view != null }

    private fun accountPage(main: MainActivity): app.ui.base.HomeFragment {
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        return await { shown<app.ui.base.HomeFragment>(main)?.takeIf { it.view?.isShown == true } }
    }

    /** The activity [from] started last, as Android would start it. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = await { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    // ---- Compose screens: their semantics tree, read and used as a user would.

    private fun composeViews(view: View): List<AbstractComposeView> = when (view) {
        is AbstractComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(root: View): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // Robolectric draws no frames: the layout pass Compose runs while drawing is run here.
        return composeViews(root).filter { it.childCount > 0 }.map { it.getChildAt(0) as RootForTest }
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(root: View): List<String> =
        nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun awaitText(root: View, text: String) = assertTrue(
        texts(root).toString() + " calls=" + backend.received(),
        Launcher.waitFor { texts(root).any { it.contains(text) } })

    /** Types [text] into the screen's text field. */
    private fun type(root: View, text: String) {
        nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!
            .invoke(androidx.compose.ui.text.AnnotatedString(text))
        idle()
    }

    /** The window of the dialog shown last. */
    private fun dialogWindow(): View = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }

    /** Taps the clickable element that shows [text]. */
    private fun tap(root: View, text: String) {
        var node: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun job7_promotionsRowListsTheRidersPromotions_noneShowsTheEmptyState() {
        backend.put("promotions", """{"userId":"$userId","promotionType":"normal","title":"Welcome","description":"For new riders",
            "discount":{"type":"credit","amount":50},"exchangedAt":"2026-12-01T10:00:00+08:00"}""")
        val main = start()
        accountPage(main).listItemRedeem.performClick()
        idle()
        val promotions = await { shown<PromotionFragment>(main) }
        awaitText(promotions.requireView(), "NT$ 50 ride credit")
        assertTrue(texts(promotions.requireView()).contains("For new riders"))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/promotions") })

        backend.all("promotions").forEach { it.addProperty("userId", "someone-else") }
        link("Promotions")
        val empty = await { shown<PromotionFragment>(main) }
        awaitText(empty.requireView(), "No promotions yet")
    }

    @Test
    fun job8_aTypedCodeIsCheckedRedeemedAndListed_theSameCodeScannedShowsItIsUsed() {
        backend.put("promotionCodes", """{"code":"WELCOME","promotionType":"normal","title":"Welcome","description":"For new riders",
            "discount":{"type":"credit","amount":50}}""")
        val main = start()
        link("Promotions")
        val promotions = await { shown<PromotionFragment>(main) }
        awaitText(promotions.requireView(), "No promotions yet")
        tap(promotions.requireView(), main.getString(R.string.s5rewards_redeem_code))
        val redeem = next(main, RedeemPromotionActivity::class.java)
        val root = redeem.window.decorView
        awaitText(root, "No promotions yet")

        type(root, "WELCOME")
        tap(root, redeem.getString(R.string.s5rewards_check))
        val check = dialogWindow()
        awaitText(check, "For new riders")
        assertTrue(backend.received().contains("POST /v24/users/me/promotions/check {\"promotionCode\":\"WELCOME\"}"))
        tap(check, redeem.getString(R.string.s5rewards_redeem))
        awaitText(root, "NT$ 50 ride credit")
        assertTrue(backend.received().contains("POST /v24/users/me/promotions {\"promotionCode\":\"WELCOME\"}"))

        // The same code again, scanned: the server refuses it, and its message shows.
        tap(root, redeem.getString(R.string.s5rewards_scan))
        val scan = shadowOf(redeem).nextStartedActivityForResult
        assertEquals(QRCodeScannerActivity::class.java.name, scan.intent.component?.className)
        shadowOf(redeem).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "WELCOME"))
        awaitText(root, "You have used this code already.")
        assertEquals(1, backend.all("promotions").size)

        // The promotions tab lists it.
        link("Promotions")
        awaitText(await { shown<PromotionFragment>(main) }.requireView(), "NT$ 50 ride credit")
    }

    /**
     * Job 9: nothing in this version opens the return's voucher sheet (README); shown on the main
     * screen during a ride, as a return would show it, it applies the rider's voucher to the ride.
     */
    @Test
    fun job9_theVoucherSheetAppliesTheRidersVoucherToTheRide() {
        backend.put("rents", """{"id":"r-1","rentId":"r-1","userId":"$userId","scooterId":"s-1"}""")
        backend.put("rebateVouchers", """{"id":"rv1","ids":["rv1"],"userId":"$userId","title":"Ride voucher","amount":30,"quantity":1,
            "expiredAt":"2030-01-01T00:00:00+08:00"}""")
        val main = start()
        val rents = (main.application as com.lanvoza.WemoApplication).appComponent.rentManagerProvider.get() as app.core.RentManager
        assertTrue(Launcher.waitFor { rents.rent != null })

        val sheet = app.rent.voucher.VoucherBottomSheetFragment()
        sheet.show(main.supportFragmentManager, null)
        idle()
        val root = sheet.requireDialog().window!!.decorView
        awaitText(root, main.getString(R.string.item_card_rebate_select_name, 30))
        assertTrue(backend.received().any { it.startsWith("GET /v24/users/me/rebateVouchers/active") })
        tap(root, main.getString(R.string.s2plans_payment_type_confirm))
        assertTrue(Launcher.waitFor { !sheet.isAdded })
        assertTrue(backend.received().contains("PUT /v24/users/me/rents/r-1/rebateVouchers {\"rebateVoucherId\":\"rv1\"}"))
    }

    @Test
    fun job10_inviteRowAndLinkShowTheRidersCodeFriendsAndRules() {
        backend.get("users", userId).addProperty("ownInvitationCode", "ABC123")
        // Invite links are for riders allowed to ride.
        backend.get("users", userId).add("allowedVehicles", com.google.gson.JsonParser.parseString("[\"scooter\"]"))
        backend.put("users", """{"id":"u-2","idcard":"B223456789","invitationCode":"ABC123"}""")
        backend.put("invitationConfig", """{"id":"current","discountContent":50,"discountQuantity":2}""")
        val main = start()
        accountPage(main).listItemInvite.performClick()
        val invite = next(main, InviteFriendActivity::class.java)
        val root = invite.window.decorView
        awaitText(root, "ABC123")
        assertTrue(texts(root).contains(invite.getString(R.string.invite_friends_joined, 1)))
        assertTrue(backend.received().contains("GET /v24/users/me/invitation"))

        tap(root, invite.getString(R.string.invitation_share_title))
        val share = shadowOf(invite).nextStartedActivity
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ABC123"))

        tap(root, invite.getString(R.string.invite_info))
        awaitText(root, invite.getString(R.string.invite_info_description2, 50, 2))

        // The link opens the same screen.
        link("InviteFriend")
        next(main, InviteFriendActivity::class.java)
    }

    @Test
    fun job11_bannerTakesAFriendsCode_aWrongCodeShowsItsError() {
        backend.put("users", """{"id":"u-2","idcard":"B223456789","ownInvitationCode":"FRIEND1"}""")
        val main = start()
        val account = accountPage(main)
        assertTrue(Launcher.waitFor { account.composeView.isShown })
        tap(account.composeView, main.getString(R.string.invite_code_banner))
        val entry = next(main, SubmitInviteCodeActivity::class.java)
        val field = entry.requireViewById<EditText>(R.id.invite_code_field)
        val error = entry.requireViewById<TextView>(R.id.invite_code_error)

        field.setText("NOPE")
        entry.requireViewById<View>(R.id.invite_code_submit).performClick()
        assertTrue(Launcher.waitFor { error.visibility == View.VISIBLE })
        assertEquals("This invitation code does not exist.", error.text.toString())
        assertFalse(entry.isFinishing)

        field.setText("FRIEND1")
        entry.requireViewById<View>(R.id.invite_code_submit).performClick()
        assertTrue(Launcher.waitFor { entry.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        assertTrue(backend.received().contains("POST /v24/users/me/status/invitationCode {\"invitationCode\":\"FRIEND1\"}"))
        assertEquals("FRIEND1", backend.get("users", userId).get("invitationCode").asString)

        // The account page reloads the user's status: the banner is gone.
        assertTrue(Launcher.waitFor { !account.composeView.isShown })
    }
}
