package app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.Fragment
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import app.payment.info.ChangePaymentMethodFragment
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.databinding.ThreeDomainSecureWebviewFragmentBinding
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.registercreditcard.RegisterCreditCardActivity
import com.lanvoza.registercreditcard.RegisterCreditCardFragment
import com.lanvoza.model.domain.WalletOrder
import com.lanvoza.ui.activities.InvoiceActivity
import com.lanvoza.walletorders.WalletOrdersActivity
import com.lanvoza.webview.RefillWalletWebViewActivity
import app.dialog2.WalletOrdersFragment
import android.webkit.WebView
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
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import tech.velreto.tpdirect.api.TPDCard
import tech.velreto.tpdirect.api.TPDLinePay
import app.parkinglot.PaymentOptionView
import com.lanvoza.model.domain.UserPaymentType
import java.net.URL
import java.time.Duration

/**
 * The payment jobs from the program's start: a signed-in rider on the main screen, the
 * account tab's payment page (rideapp://PaymentSetting), against the backend stand-in and the card
 * payment SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {

    private val backend = BackendStandIn.start()
    private lateinit var userId: String
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * main is a getter, so it always reads the controller's activity; it only works once start has
     * assigned controller.
     */
    private val main get() = controller.get()

    @Before
    fun signIn() {
        // Runs before each test; single() requires sign-in to leave exactly one user, whose id
        // later fills the seeded cards, orders and wallet orders.
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
    }

    @After
    fun tearDown() {
        // These TPDCard and TPDLinePay fields are static, so they must be cleared here; otherwise
        // the next test would inherit a prime or a LinePay availability.
        TPDCard.testPrime = null
        TPDLinePay.testAvailable = false
        TPDLinePay.testPrime = null
        backend.close()
    }

    /**
     * Runs the main-looper tasks due within one second of simulated time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Tabs and links are used only after the first bottom tab reports enabled.
        assertTrue(Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
    }

    private fun addCard(last4: String) {
        // Seeds a VISA card with the given last four digits for the user and sets the user's
        // paymentType to 1; job1 then expects the card radio to be checked.
        backend.put("creditCards", """{"userId":"$userId","last4Digits":"$last4","type":"VISA","expirationDate":"12/30"}""")
        backend.get("users", userId).addProperty("paymentType", 1)
    }

    /**
     * Depth-first list of every child fragment under f, at any nesting depth.
     */
    private fun all(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }

    /** The payment page the account tab shows now. */
    private fun paymentPage(): PaymentSettingsFragment {
        // Polls until the selected tab's fragment tree holds a visible PaymentSettingsFragment;
        // lastOrNull picks the latest one, and the assignment inside let makes the block true only
        // when a page was found.
        lateinit var page: PaymentSettingsFragment
        assertTrue(Launcher.waitFor {
            val host = main.viewModel.selectedTab?.let { main.viewModel.findFragment(it) }
            val shown = host?.let { all(it).filterIsInstance<PaymentSettingsFragment>().lastOrNull { p -> p.isVisible } }
            shown?.let { page = it } != null
        })
        return page
    }

    /**
     * single() expects exactly one method list among the page's child fragments.
     */
    private fun methods(page: PaymentSettingsFragment) =
        page.childFragmentManager.fragments.filterIsInstance<ChangePaymentMethodFragment>().single()

    private fun openLink(route: String) {
        // newIntent delivers the link to the already running MainActivity, the way a link arrives
        // while the app is open.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://$route")))
        idle()
    }

    /** Taps the Compose button labelled [text] inside [composeView] (its click action, as accessibility does). */
    private fun tapCompose(composeView: View, text: String) {
        // The ComposeView's first child is its Compose root; getAllSemanticsNodes(true) reads the
        // merged tree, so a button's text and its click action sit on one node.
        val root = (composeView as ViewGroup).getChildAt(0) as ViewRootForTest
        val node = root.semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true
        }
        // The OnClick action is invoked directly, as accessibility would, and the looper is then
        // idled so the click's effects land.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun job1_theDefaultMethodIsCheckedAndAChangeStaysChosen() {
        // The card is added before start, so the first payment load already sees it.
        addCard("4242")
        start()
        // Account tab, then its payment row.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        idle()
        val host = main.viewModel.findFragment(main.viewModel.selectedTab!!)!!
        // The visible HomeFragment under the account tab's host is taken, and its payment row is
        // clicked.
        val account = host.childFragmentManager.fragments.filterIsInstance<app.ui.base.HomeFragment>().last { it.isVisible }
        account.listItemPayment.performClick()
        var page = paymentPage()
        var methods = methods(page)
        assertTrue(Launcher.waitFor { methods.creditCardRadioButton.isChecked })
        assertFalse(methods.walletRadioButton.isChecked)
        assertEquals("VISA **** 4242", methods.creditCardInfoTextView.text.toString())
        // The page's status line shows the credit-card text to match the checked card radio.
        assertEquals(page.getString(R.string.payment_method_credit_card), page.paymentMethodStatus01.text.toString())
        // The card payment SDK says no Line app can pay: its row stays off.
        assertFalse(methods.linePayRadioButton.isEnabled)

        // Choosing the wallet sends the change and the page loads the payment info again.
        methods.walletRadioButton.performClick()
        // The exact PATCH body with paymentType 2 must be sent after the wallet click.
        assertTrue(Launcher.waitFor { backend.received().any { it == "PATCH /v24/payments/info {\"paymentType\":2}" } })
        // The reload is proven by order: the last payments GET must come after the first PATCH, so
        // the GET from the initial load does not count.
        assertTrue(Launcher.waitFor {
            val calls = backend.received()
            calls.lastIndexOf("GET /v24/users/me/payments") > calls.indexOfFirst { it.startsWith("PATCH /v24/payments/info") }
        })
        assertEquals(2, backend.get("users", userId).get("paymentType").asInt)

        // Opened again: the wallet is the checked method.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_map
        // Leaving for the map tab and then opening the link gives a page found afresh, whose
        // checked radio reflects the stored paymentType 2.
        idle()
        openLink("PaymentSetting")
        page = paymentPage()
        methods = methods(page)
        assertTrue(Launcher.waitFor { methods.walletRadioButton.isChecked })
        assertFalse(methods.creditCardRadioButton.isChecked)
        assertTrue(Launcher.waitFor { page.paymentMethodStatus01.text.toString() == page.getString(R.string.payment_method_wallet) })
    }

    @Test
    fun job1_aLoadErrorShowsItsMessageAndTheMainScreenStays() {
        start()
        backend.close()
        openLink("PaymentSetting")
        paymentPage()
        // The failure shows as a toast with the update-failed text, and the next check confirms
        // MainActivity is not finishing.
        assertTrue(Launcher.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.payment_method_update_failed) })
        assertFalse(main.isFinishing)
    }

    /** The bank's 3-D Secure page the card form shows, once it is there. */
    private fun bankCheck(fragment: RegisterCreditCardFragment): ThreeDomainSecureWebviewFragment {
        // Polls until exactly one ThreeDomainSecureWebviewFragment sits among the form's children;
        // singleOrNull keeps waiting while there are none or more than one.
        lateinit var check: ThreeDomainSecureWebviewFragment
        assertTrue(Launcher.waitFor {
            fragment.childFragmentManager.fragments.filterIsInstance<ThreeDomainSecureWebviewFragment>().singleOrNull()?.let { check = it } != null
        })
        return check
    }

    @Test
    fun job2_aCardIsRegisteredThroughTheBanksCheck() {
        TPDCard.testPrime = "prime-4242"
        start()
        openLink("PaymentSetting")
        val page = paymentPage()
        val methods = methods(page)
        // No card yet: the card row is off.
        assertTrue(Launcher.waitFor { methods.creditCardInfoTextView.text.toString() == page.getString(R.string.payment_block_credit_card_detail_replacement) })
        // With no card on file, the info text shows the replacement text and the card radio cannot
        // be chosen.
        assertFalse(methods.creditCardRadioButton.isEnabled)

        // The "add card" text opens the card form.
        methods.creditCardSetupTextView.performClick()
        idle()
        // nextStartedActivityForResult consumes the recorded start; the form is then built by hand
        // from the same intent.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(RegisterCreditCardActivity::class.java.name, started.intent.component!!.className)
        val form = Robolectric.buildActivity(RegisterCreditCardActivity::class.java, started.intent).setup().get()
        idle()
        val fragment = form.supportFragmentManager.fragments.filterIsInstance<RegisterCreditCardFragment>().single()
        val card = fragment.binding.cardForm
        // The form's check: a number that fails the card checksum keeps saving off.
        card.cardNumber.setText("4242424242424241")
        card.expiry.setText("1230")
        card.ccv.setText("123")
        assertFalse(fragment.binding.submitButton.isEnabled)
        card.cardNumber.setText("4242424242424242")
        assertTrue(fragment.binding.submitButton.isEnabled)
        fragment.binding.submitButton.performClick()
        assertTrue(Launcher.waitFor { backend.received().contains("POST /v24/users/me/creditCards {\"prime\":\"prime-4242:Visa:4242\"}") })

        // Closing the bank's page drops the check: the form stays and no card is on file.
        val closed = bankCheck(fragment)
        // single() requires the toolbar to have exactly one ImageButton child, and clicking it
        // closes the bank page.
        val toolbar = ThreeDomainSecureWebviewFragmentBinding.bind(closed.requireView()).toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        idle()
        // The check page has left the form's fragments while the form itself stays open.
        assertTrue(fragment.childFragmentManager.fragments.none { it is ThreeDomainSecureWebviewFragment })
        assertFalse(form.isFinishing)

        // Saved again, the bank's page opens once more; the rider confirms there.
        fragment.binding.submitButton.performClick()
        // Submitting again opens a new check page, which is awaited afresh.
        val check = bankCheck(fragment)
        val webView = ThreeDomainSecureWebviewFragmentBinding.bind(check.requireView()).webView
        val pageUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(pageUrl, pageUrl.startsWith(backend.url() + "/3ds/"))
        val confirm = Regex("href=\"([^\"]*result=success)\"").find(URL(pageUrl).readText())!!.groupValues[1]
        URL(confirm).readText()
        webView.webViewClient.doUpdateVisitedHistory(webView, confirm, false)
        idle()
        // The form finishes with RESULT_OK once the success URL reaches the client.
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(1, backend.all("creditCards").count { it.get("verified").asBoolean })

        // Back on the method page, which loads again and shows the new card.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        // After RESULT_OK is handed to MainActivity, the same methods fragment shows the new card,
        // enabled and checked.
        assertTrue(Launcher.waitFor { methods.creditCardInfoTextView.text.toString() == "VISA **** 4242" })
        assertTrue(methods.creditCardRadioButton.isEnabled)
        assertTrue(methods.creditCardRadioButton.isChecked)
    }

    @Test
    fun job3_anUnpaidWalletOrderIsPaidFromThePaymentPage() {
        addCard("4242")
        // One unpaid order o1 of 50, type 3, for the user; the seeded card is the method it is
        // paid with.
        backend.put("orders", """{"id":"o1","orderId":"o1","userId":"$userId","orderAmount":50,"unpaidAmount":50,"paidAmount":0,"status":"unpaid","type":3}""")
        start()
        openLink("PaymentSetting")
        val page = paymentPage()
        // groupLayoutUnpaid becomes visible once the page has loaded the unpaid order.
        assertTrue(Launcher.waitFor { page.groupLayoutUnpaid.visibility == View.VISIBLE })

        // The unpaid order's card: pay now opens the payment options.
        tapCompose(page.unpaidComposeView, page.getString(R.string.unpaid_order_card_pay))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(PaymentOptionActivity::class.java.name, started.intent.component!!.className)
        val options = Robolectric.buildActivity(PaymentOptionActivity::class.java, started.intent).setup().get()
        assertTrue(Launcher.waitFor { options.optionsContainer.childCount > 0 && options.payButton.isEnabled })
        // The wallet (balance 0) cannot cover the order: its row is off.
        val rows = (0 until options.optionsContainer.childCount).map { options.optionsContainer.getChildAt(it) as PaymentOptionView }
        // A wallet balance of 0 is less than the 50 due, so only the wallet row is disabled.
        assertFalse(rows.single { it.paymentType == UserPaymentType.WALLET }.mainView.isEnabled)
        options.payButton.performClick()
        assertTrue(Launcher.waitFor { options.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(options).resultCode)
        assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/trans ") && it.contains("\"orderId\":\"o1\"") && it.contains("\"paymentType\":1") })
        assertEquals("paid", backend.get("orders", "o1").get("status").asString)

        // Back on the payment page, which loads again: nothing is left to pay.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Handing RESULT_OK back makes the page reload, and with o1 paid the unpaid group is
        // hidden.
        assertTrue(Launcher.waitFor { page.groupLayoutUnpaid.visibility == View.GONE })
    }

    @Test
    fun job4_theWalletIsToppedUpAndItsOrdersListed() {
        // VACC options priced 100 and 500 become the two price buttons; the two seeded wallet
        // orders, one paid and one unpaid, give each of the two order tabs exactly one order.
        backend.put("walletOrderOptions", """{"type":"VACC","prices":[100,500]}""")
        backend.put("walletOrders", """{"userId":"$userId","amount":300,"paymentType":"CVS","status":"paid","payTime":"2026-12-01T10:00:00+08:00"}""")
        backend.put("walletOrders", """{"userId":"$userId","amount":200,"paymentType":"VACC","status":"unpaid","dueDate":"2026-12-31T23:59:00+08:00"}""")
        // A rider who may ride scooters (the wallet can be refilled only then).
        backend.get("users", userId).add("allowedVehicles", com.google.gson.JsonParser.parseString("[\"scooter\"]"))
        start()
        openLink("PaymentSetting")
        val methods = methods(paymentPage())
        // The balance text ending in " 0" and an enabled refill link show the wallet loaded for a
        // rider allowed to ride scooters.
        assertTrue(Launcher.waitFor { methods.walletMemoTextView.text.endsWith(" 0") && methods.walletRefillTextView.isEnabled })

        // The wallet text opens the wallet: price buttons from the options, paid and unpaid tabs.
        methods.walletRefillTextView.performClick()
        idle()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(WalletOrdersActivity::class.java.name, started.intent.component!!.className)
        val wallet = Robolectric.buildActivity(WalletOrdersActivity::class.java, started.intent).setup().get()
        assertTrue(Launcher.waitFor { wallet.priceButtons.size == 2 })
        assertEquals(listOf("100", "500"), wallet.priceButtons.map { it.text.toString() })
        val pages = wallet.supportFragmentManager.fragments.filterIsInstance<WalletOrdersFragment>()
        // pages is taken once before waiting, so the wait is only for both tabs to fill with one
        // order each.
        assertTrue(Launcher.waitFor { pages.size == 2 && pages.all { it.orders.size == 1 } })
        assertEquals(setOf(300, 200), pages.map { (it.orders.single() as WalletOrder).amount }.toSet())

        // Refill with no amount chosen does nothing; a top-up of 500 opens its payment page.
        wallet.refillButton.performClick()
        idle()
        // With no price chosen, refill sends no wallet-order request.
        assertTrue(backend.received().none { it.startsWith("POST /v24/wallet/orders") })
        // priceButtons[1] is the 500 button, so the order request carries amount 500 and type
        // VACC.
        wallet.priceButtons[1].performClick()
        wallet.refillButton.performClick()
        assertTrue(Launcher.waitFor { backend.received().any { it.startsWith("POST /v24/wallet/orders ") && it.contains("\"amount\":500") && it.contains("\"type\":\"VACC\"") } })
        lateinit var refill: Intent
        // The wallet starts RefillWalletWebViewActivity for a result, passing the pay URL in
        // key_web.
        assertTrue(Launcher.waitFor { shadowOf(wallet).nextStartedActivityForResult?.intent?.let { refill = it } != null })
        assertEquals(RefillWalletWebViewActivity::class.java.name, refill.component!!.className)
        val payUrl = refill.getStringExtra("key_web")!!
        assertTrue(payUrl, payUrl.startsWith(backend.url() + "/wallet/pay/"))
        val payPage = Robolectric.buildActivity(RefillWalletWebViewActivity::class.java, refill).setup().get()
        assertEquals(payUrl, shadowOf(payPage.requireViewById<WebView>(R.id.web_view_web_view)).lastLoadedUrl)
        // The balance stays 0 until payment is confirmed.
        assertEquals(0, backend.get("users", userId).get("walletBalance").asInt)

        // The rider pays at the bank (its confirmation reaches the stand-in), closes the page, and
        // the result comes back to the method page, which shows the new balance.
        URL("$payUrl?result=paid").readText()
        payPage.finish()
        shadowOf(wallet).receiveResult(refill, shadowOf(payPage).resultCode, null)
        // The wallet finishes as soon as it receives the page's result.
        assertTrue(wallet.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(wallet).resultCode, null)
        // The reloaded method page shows the 500 topped up.
        assertTrue(Launcher.waitFor { methods.walletMemoTextView.text.endsWith(" 500") })
    }

    @Test
    fun job5_anInvoiceSettingIsAddedAndChangedFromThePaymentPage() {
        start()
        // The InvoiceSetting link leads to the same payment page, whose invoice row starts
        // InvoiceActivity for a result.
        openLink("InvoiceSetting")
        val page = paymentPage()
        page.requireView().requireViewById<View>(R.id.payment_invoice_row).performClick()
        idle()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(InvoiceActivity::class.java.name, started.intent.component!!.className)
        val invoices = Robolectric.buildActivity(InvoiceActivity::class.java, started.intent).setup().get()
        assertTrue(Launcher.waitFor { backend.received().contains("GET /v24/invoices") })
        assertEquals("", invoices.thirdEditText.text.toString())

        // The carrier row: saving it empty shows the missing-value hint, which hides when the
        // field gets focus.
        invoices.requireViewById<View>(R.id.row_four).performClick()
        // thirdLabel acts as the save control of the carrier row chosen through row_four; with the
        // field empty it shows the missing-value hint instead of sending.
        invoices.thirdLabel.performClick()
        assertEquals(View.VISIBLE, invoices.thirdHintText.visibility)
        assertEquals(invoices.getString(R.string.missing_parameter_error), invoices.thirdHintText.text.toString())
        invoices.thirdEditText.requestFocus()
        assertEquals(View.GONE, invoices.thirdHintText.visibility)

        invoices.thirdEditText.setText("/ABC1234")
        invoices.thirdLabel.performClick()
        assertTrue(Launcher.waitFor { backend.received().any { it.startsWith("POST /v24/invoices {\"type\":3,") && it.contains("ABC1234") } })
        assertEquals("/ABC1234", backend.all("invoices").single().get("content").asString)
        // The result intent carries the carrier label and the saved value joined by a space.
        assertTrue(Launcher.waitFor { shadowOf(invoices).resultIntent != null })
        assertEquals(View.VISIBLE, invoices.thirdStatusIcon.visibility)
        val carrier = invoices.getString(R.string.invoice_type_carrier)
        assertEquals("$carrier /ABC1234", shadowOf(invoices).resultIntent.getStringExtra("current_invoice_setting"))

        // Changed: its label unlocks the saved field, and saving patches the setting.
        val id = backend.all("invoices").single().get("id").asString
        // Once saved, the field is locked; the first label tap unlocks it, and the next tap saves
        // the change as a PATCH to the existing invoice id.
        assertFalse(invoices.thirdEditText.isEnabled)
        invoices.thirdLabel.performClick()
        assertTrue(invoices.thirdEditText.isEnabled)
        invoices.thirdEditText.setText("/XYZ9876")
        invoices.thirdLabel.performClick()
        assertTrue(Launcher.waitFor { backend.received().any { it.startsWith("PATCH /v24/invoices/$id ") && it.contains("XYZ9876") } })
        assertEquals("/XYZ9876", backend.get("invoices", id).get("content").asString)
        assertTrue(Launcher.waitFor { shadowOf(invoices).resultIntent.getStringExtra("current_invoice_setting") == "$carrier /XYZ9876" })

        // Back on the payment page, which loads again and shows the chosen setting.
        shadowOf(main).receiveResult(started.intent, shadowOf(invoices).resultCode, shadowOf(invoices).resultIntent)
        // Passing InvoiceActivity's result code and intent to MainActivity lets the page show the
        // setting ending in /XYZ9876.
        assertTrue(Launcher.waitFor { page.invoiceTypeTextView.text.endsWith(" /XYZ9876") })
    }

    @Test
    fun job6_anOrderPaidWithLinePayIsConfirmedWhenLinePayReturns() {
        TPDLinePay.testAvailable = true
        TPDLinePay.testPrime = "line-prime-1"
        backend.put("orders", """{"id":"o1","orderId":"o1","userId":"$userId","orderAmount":50,"unpaidAmount":50,"paidAmount":0,"status":"unpaid","type":3}""")
        start()
        openLink("PaymentSetting")
        val page = paymentPage()
        assertTrue(Launcher.waitFor { page.groupLayoutUnpaid.visibility == View.VISIBLE })
        assertTrue(Launcher.waitFor { methods(page).linePayRadioButton.isEnabled })

        // The unpaid order is paid with Line Pay: the order's payment page opens in the Line app.
        tapCompose(page.unpaidComposeView, page.getString(R.string.unpaid_order_card_pay))
        val started = shadowOf(main).nextStartedActivityForResult
        val options = Robolectric.buildActivity(PaymentOptionActivity::class.java, started.intent).setup().get()
        assertTrue(Launcher.waitFor { options.optionsContainer.childCount > 0 })
        val rows = (0 until options.optionsContainer.childCount).map { options.optionsContainer.getChildAt(it) as PaymentOptionView }
        rows.single { it.paymentType == UserPaymentType.LINE_PAY }.mainView.performClick()
        assertTrue(options.payButton.isEnabled)
        options.payButton.performClick()
        assertTrue(Launcher.waitFor { TPDLinePay.redirects.isNotEmpty() })
        assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/trans ") && it.contains("\"paymentType\":3") && it.contains("\"prime\":\"line-prime-1\"") })
        assertEquals("paying", backend.get("orders", "o1").get("status").asString)

        // Paid there, Line Pay hands back the link into the app, which confirms the result and
        // opens the payment page: nothing is left to pay.
        val back = Regex("href=\"(rideapp://[^\"]*)\"").find(URL(TPDLinePay.redirects.last() + "?result=paid").readText())!!.groupValues[1]
        assertTrue(back, back.startsWith("rideapp://payment?payment_type=linePay&order_id=o1&"))
        // Delivered to the running MainActivity; TPDLinePay.parsed must then contain the link, and
        // a new payment page must show nothing unpaid.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back)))
        idle()
        assertTrue(Launcher.waitFor { TPDLinePay.parsed.contains(back) })
        assertTrue(Launcher.waitFor { paymentPage() !== page && paymentPage().groupLayoutUnpaid.visibility == View.GONE })
        // At least two payments GETs: the first page's load and the load after the confirmation.
        assertTrue(backend.received().count { it == "GET /v24/users/me/payments" } >= 2)
    }
}
