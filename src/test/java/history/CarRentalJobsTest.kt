/*
 * Runs end-to-end checks of the car rental flow. Each test seeds a BackendStandIn with a signed-in
 * user, one location and one vehicle type, adds reservations in a chosen status, and drives the
 * main, receipt, payment method, PDF reader and inspection activities as a user would. Compose
 * screens are read and tapped through their semantics trees. These are found under an activity's
 * content view or under every window root from WindowManagerGlobal, while status dialogs come from
 * ShadowDialog. Assertions cover both what is shown and the requests and records the backend holds
 * afterwards.
 */
package history

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsConfiguration
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.pdfreader.PdfReaderActivity
import com.lanvoza.pdfreader.ShadowPdfRenderer
import org.robolectric.annotation.Config
import com.lanvoza.receipt.LandalioReceiptActivity
import app.receipt.LandalioReceiptFragment
import android.view.View
import com.lanvoza.payment.paymentmethod.PaymentMethodActivity
import app.payment3.PaymentMethodFragment
import app.payment.info.ChangePaymentMethodFragment
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import java.io.File
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Jobs 5-10: car reservations and their receipt, the contract, booking, signing,
 * the inspection photos, the key page and the RFID card, against the backend stand-in; and
 * the payment method row the car receipt hosts. The receipt is the first commit's
 * LandalioReceiptFragment.
 */
@RunWith(RobolectricTestRunner::class)
class CarRentalJobsTest {

    private lateinit var backend: BackendStandIn
    /**
     * The id the backend assigned to the signed-in user; reservations are seeded under it so they
     * belong to this rider.
     */
    private lateinit var userId: String
    /**
     * A fixed pick-up time shared by every seeded reservation; each end time is this plus the
     * reservation's hours.
     */
    private val start = ZonedDateTime.of(2026, 12, 20, 9, 0, 0, 0, ZoneOffset.ofHours(8))

    @Before
    fun setUp() {
        // A backend is started for each test and closed in tearDown, so every test begins from its
        // own records and request log.
        backend = BackendStandIn.start()
        // Signing in creates the users record read on the next line; single() fails the test if
        // there is none or more than one.
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
        // One location whose hours list has the same entry for all seven days; the vehicle type
        // and every reservation refer to it as loc-1.
        backend.put("tourLocations", """{"id":"loc-1","name":"Taipei Station","address":"Zhongzheng","lat":25.04,"lng":121.51,
            "hours":["08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00"]}""")
        // With an hourlyRate of 150, a default 3-hour reservation matches the NT$450 totals
        // asserted below (3 × 150 = 450).
        backend.put("tourVehicleTypes", """{"id":"vt-1","brand":"Toyota","name":"Yaris","model":"Cross","photos":[],
            "locationId":"loc-1","availableCount":2,"amount":0,"pricing":{"hourlyRate":150,"holidayHourlyRate":180,"odoRate":3}}""")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Advances the main looper clock by 500 ms, running everything that falls due in that window,
     * not only the tasks due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** A reservation of this user for [hours] hours from [start], in [status] ("1" unpaid, "2" paid). */
    private fun reservation(id: String, status: String, hours: Long = 3) {
        // The template fills in the user id, the start and the start plus [hours], using
        // ZonedDateTime's own string form.
        backend.put("tourReservations", """{"id":"$id","userId":"$userId","vehicleTypeId":"vt-1","rentLocationId":"loc-1",
            "returnLocationId":"loc-1","startAt":"$start","endAt":"${start.plusHours(hours)}","status":"$status","createdAt":"$start"}""")
    }

    private fun launchMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first bottom navigation item becoming enabled is taken as the sign that the main
        // screen is ready.
        Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        return main
    }

    /** The car page of the history, opened from the account tab's history row. */
    private fun carPage(main: MainActivity): HistoryTabFragment {
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        idle()
        // Looks up the fragment hosting the selected tab through the view model, after the tab
        // switch has been idled through.
        val host = main.viewModel.findFragment(main.viewModel.selectedTab!!)!!
        // Of the host's child fragments of that type, this takes the last one that is visible;
        // last throws if none is.
        fun <T : Fragment> shown(type: Class<T>): T = host.childFragmentManager.fragments.filterIsInstance(type).last { it.isVisible }
        shown(app.ui.base.HomeFragment::class.java).listItemHistory.performClick()
        idle()
        val history = shown(HistoryMainFragment::class.java)
        // The car page is chosen by the ordinal of PlanType.LANDALIO, so the pager position
        // follows the enum's order.
        history.viewPager.currentItem = PlanType.LANDALIO.ordinal
        idle()
        // single() asserts that the history pager holds exactly one HistoryTabFragment at this
        // point.
        return history.childFragmentManager.fragments.filterIsInstance<HistoryTabFragment>().single()
    }

    /**
     * Collects every node of the unmerged semantics tree depth first, parents before children, so
     * each child's text is still seen separately.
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

    /**
     * Flattens every node's Text property into one list in tree order; a node without text adds
     * nothing.
     */
    private fun texts(view: AbstractComposeView) =
        nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the button whose label is [label], as a user would. */
    private fun tap(view: AbstractComposeView, label: String) {
        // Takes the first node showing the label, then walks up through its parents to the first
        // one carrying OnClick. A label found on no node throws here; a label with no clickable
        // ancestor fails at the !! below.
        var node: SemanticsNode? = nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun composeRoot(activity: android.app.Activity) =
        activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView

    /** The receipt's fragment (app.receipt.LandalioReceiptFragment), once its view is up. */
    private fun receiptFragment(receipt: LandalioReceiptActivity): LandalioReceiptFragment {
        Launcher.waitFor { receipt.supportFragmentManager.fragments.any { it is LandalioReceiptFragment && it.view != null } }
        return receipt.supportFragmentManager.fragments.filterIsInstance<LandalioReceiptFragment>().single()
    }

    /** The receipt's details (vehicle, total, status, dates, locations, pay button). */
    private fun details(receipt: LandalioReceiptActivity) = receiptFragment(receipt).requireView().requireViewById<ComposeView>(R.id.reservation_compose_view)

    /** The receipt's contract and cancel buttons. */
    private fun buttons(receipt: LandalioReceiptActivity) = receiptFragment(receipt).requireView().requireViewById<ComposeView>(R.id.compose_view)

    /** The Compose views of every window shown (the receipt's dialogs have windows of their own). */
    private fun windowComposeViews(): List<AbstractComposeView> {
        // Reads WindowManagerGlobal's private mViews through reflection to get every window's root
        // view, so Compose views inside dialogs are found too. The list is copied before it is
        // walked.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = ArrayList(global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>)
        // An AbstractComposeView is both returned and searched further, so Compose views nested
        // inside it are kept as well.
        fun find(view: View): List<AbstractComposeView> = when (view) {
            is AbstractComposeView -> listOf(view) + (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots.flatMap { find(it) }
    }

    /** The newest window's Compose view that shows [text]. */
    private fun shownWith(text: String): AbstractComposeView? = windowComposeViews().lastOrNull { texts(it).contains(text) }

    /** The status dialog (app.dialog3.StatusDialog) showing with the title [title]. */
    private fun statusDialog(title: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == title }

    @Test
    fun job5_carPagePagesTheReservationsAndARowsReceiptCancelsIt() {
        // Eleven reservations: res-1 to res-10 in status "8", and only res-11 unpaid ("1"). The
        // receipt and cancel steps use res-11.
        for (i in 1..11) reservation("res-$i", if (i == 11) "1" else "8")
        // Gives res-11 a fee list whose description and amount come back in the confirm dialog as
        // "Within 24 h of pick-up: NT$90".
        backend.get("tourReservations", "res-11").add("cancellationFees", com.google.gson.JsonParser.parseString("""[{"description":"Within 24 h of pick-up","amount":90}]"""))
        // Gives res-11 a vehicle company with the currency NT$, the prefix the expected totals and
        // fee carry.
        backend.get("tourReservations", "res-11").add("vehicleCompany", com.google.gson.JsonParser.parseString("""{"name":"Lanvoza Cars","currency":"NT$"}"""))
        val main = launchMain()
        val page = carPage(main)
        val adapter = page.binding.recycler.adapter as LandalioReservationAdapter
        // Waits until both pages have arrived; the adapter is paging-backed, and snapshot() below
        // reads the items it has loaded.
        Launcher.waitFor { adapter.itemCount == 11 }
        // Two pages (10 + 1) from limit/offset, each reservation once, newest first.
        assertEquals((11 downTo 1).map { "res-$it" }, adapter.snapshot().items.map { it.id })
        assertEquals(2, backend.received().count { it == "GET /v24/tour/reservations" })
        // Row 0 is res-11, first in the newest-first order, so it shows the unpaid reservation's
        // vehicle and total.
        val row = page.binding.recycler.getChildAt(0)
        assertEquals("Toyota Yaris Cross", row.requireViewById<TextView>(R.id.landalio_history_vehicle).text.toString())
        // NT$450 is the 3 default hours times the hourlyRate of 150.
        assertEquals("Total NT$450", row.requireViewById<TextView>(R.id.landalio_history_total).text.toString())
        // The vehicle has no photo: a row bound again after showing another's photo shows none.
        val photo = row.requireViewById<android.widget.ImageView>(R.id.landalio_history_photo)
        // A red drawable is set as if the recycled view had shown another vehicle's photo. Binding
        // position 0 again must clear it, because vt-1's photos list is empty.
        photo.setImageDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.RED))
        adapter.onBindViewHolder(page.binding.recycler.getChildViewHolder(row), 0)
        assertNull(photo.drawable)

        row.performClick()
        // Robolectric records the intent the row click starts instead of launching it, so the
        // receipt activity is built from that intent.
        val started = shadowOf(main).nextStartedActivity
        val receipt = Robolectric.buildActivity(LandalioReceiptActivity::class.java, started).setup().get()
        val screen = details(receipt)
        Launcher.waitFor { texts(screen).contains("Toyota Yaris Cross") }
        // Passing texts(screen).toString() as the message makes a failing check print every text
        // on the screen.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Total NT$450", "Unpaid", "Taipei Station")))

        // The cancel asks first, with what cancelling costs.
        tap(buttons(receipt), "CANCEL RESERVATION")
        // The confirmation has a window of its own, so it is found through windowComposeViews
        // rather than through the receipt's views.
        Launcher.waitFor { shownWith("Cancel this reservation?") != null }
        val confirm = shownWith("Cancel this reservation?")!!
        assertTrue(texts(confirm).toString(), texts(confirm).contains("Within 24 h of pick-up: NT$90"))
        tap(confirm, "Cancel reservation")
        // The cancel button disappearing is the sign that the cancel went through and the buttons
        // were drawn again.
        Launcher.waitFor { !texts(buttons(receipt)).contains("CANCEL RESERVATION") }
        assertTrue(backend.received().contains("POST /v24/tour/reservations/res-11/cancel"))
        assertEquals("9", backend.get("tourReservations", "res-11").get("status").asString)
        assertFalse(texts(screen).contains("Unpaid"))
    }

    /** The receipt of the only reservation on the car page. */
    private fun openReceipt(main: MainActivity): LandalioReceiptActivity {
        val page = carPage(main)
        // Waits for exactly one row, so callers must seed a single reservation.
        Launcher.waitFor { page.binding.recycler.childCount == 1 }
        page.binding.recycler.getChildAt(0).performClick()
        return Robolectric.buildActivity(LandalioReceiptActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The payment method row (app.payment3.PaymentMethodFragment) in the receipt's payment container. */
    private fun paymentRow(receipt: LandalioReceiptActivity): PaymentMethodFragment {
        val fragment = receiptFragment(receipt)
        // The payment row is a child fragment placed in R.id.ride_history_wait_area_layout once
        // the receipt has loaded, so it is polled for. The cast fails if any other fragment sits
        // there.
        Launcher.waitFor { fragment.childFragmentManager.findFragmentById(R.id.ride_history_wait_area_layout) != null }
        return fragment.childFragmentManager.findFragmentById(R.id.ride_history_wait_area_layout) as PaymentMethodFragment
    }

    @Test
    fun job5_anUnpaidReservationIsPaidWithTheMethodItsReceiptShows() {
        reservation("res-1", "1")
        // paymentType 2 is expected to show as "Wallet", and its balance of 100 is below the 450
        // total.
        backend.get("users", userId).apply { addProperty("paymentType", 2); addProperty("walletBalance", 100) }
        val receipt = openReceipt(launchMain())
        val row = paymentRow(receipt)
        val screen = details(receipt)
        Launcher.waitFor { row.binding.paymentMethodName.text.toString() == "Wallet" }
        assertEquals("NT$ 100", row.binding.paymentMethodDetail.text.toString())

        // The wallet does not cover the total (NT$450): the backend refuses, the failure is told.
        tap(screen, "Retry payment")
        Launcher.waitFor { statusDialog("Payment failed") != null }
        val failed = statusDialog("Payment failed")!!
        // The refused attempt still left an order for res-1; single fails if the attempt produced
        // none or more than one.
        val order = backend.all("orders").single { it.get("reservationId")?.asString == "res-1" }
        assertTrue(backend.received().contains("POST /v24/tour/reservations/res-1/payments"))
        // The trailing space after "trans" makes the match require that exact path. The body text
        // must carry the order's id and paymentType 2.
        assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/trans ") && it.contains("\"orderId\":\"${order.get("orderId").asString}\"") && it.contains("\"paymentType\":2") })
        assertEquals("1", backend.get("tourReservations", "res-1").get("status").asString)
        // The failure dialog is closed with its positive button before the retry.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // Topped up: the same order is paid and the receipt reloads paid.
        backend.get("users", userId).addProperty("walletBalance", 500)
        tap(screen, "Retry payment")
        Launcher.waitFor { texts(screen).contains("Paid") }
        assertFalse(texts(screen).contains("Retry payment"))
        assertEquals("2", backend.get("tourReservations", "res-1").get("status").asString)
        assertEquals("paid", backend.get("orders", order.get("orderId").asString).get("status").asString)
        // 500 − 450 = 50, so the wallet was charged the total exactly once.
        assertEquals(50, backend.get("users", userId).get("walletBalance").asInt)
        // The receipt's orders list the paid order with its amount.
        val orders = receiptFragment(receipt).requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.orders_recycler)
        Launcher.waitFor { orders.childCount == 1 }
        assertEquals("NT$450", orders.getChildAt(0).requireViewById<TextView>(R.id.tvPaymentMethod).text.toString())
        // Two loads of res-1 in all: one when the receipt opened and one after the successful
        // payment, so the refused attempt caused no reload.
        assertEquals(2, backend.received().count { it == "GET /v24/tour/reservations/res-1" })
    }

    @Test
    fun theCarReceiptsPaymentRowShowsTheMethodAndOpensTheMethodPage() {
        reservation("res-1", "1")
        // A VISA card ending in 4242 is on file, but paymentType 2 keeps the wallet as the current
        // method until the card is picked.
        backend.put("creditCards", """{"userId":"$userId","last4Digits":"4242","type":"VISA","expirationDate":"12/30"}""")
        backend.get("users", userId).addProperty("paymentType", 2)
        val receipt = openReceipt(launchMain())
        val row = paymentRow(receipt)
        Launcher.waitFor { row.binding.paymentMethodName.text.toString() == "Wallet" }
        assertTrue(backend.received().contains("GET /v24/users/me/payments"))

        // The row opens the method page: the rider's methods, the wallet chosen; the card picked
        // there becomes the rider's method and the row shows it.
        row.binding.root.performClick()
        // The row starts the method page for a result. The recorded request is used both to build
        // the page and later to hand its result back.
        val started = shadowOf(receipt).nextStartedActivityForResult
        assertEquals(PaymentMethodActivity::class.java.name, started.intent.component!!.className)
        val page = Robolectric.buildActivity(PaymentMethodActivity::class.java, started.intent).setup().get()
        val methods = page.supportFragmentManager.fragments.filterIsInstance<ChangePaymentMethodFragment>().single()
        // Wrapped in assertTrue because waitFor returns whether its condition came true.
        assertTrue(Launcher.waitFor { methods.walletRadioButton.isChecked })
        assertEquals("VISA **** 4242", methods.creditCardInfoTextView.text.toString())
        methods.creditCardRadioButton.performClick()
        // Choosing the card must send exactly this body, matched as part of the logged request
        // line.
        assertTrue(Launcher.waitFor { backend.received().contains("PATCH /v24/payments/info {\"paymentType\":1}") })
        assertTrue(Launcher.waitFor { shadowOf(page).resultCode == Activity.RESULT_OK })
        shadowOf(page).clickMenuItem(android.R.id.home)
        // The page's result is handed to the receipt by hand with the intent that started it, so
        // the receipt's result handling runs and the row refreshes.
        shadowOf(receipt).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertTrue(Launcher.waitFor { row.binding.paymentMethodDetail.text.toString() == "**** 4242" })
        assertEquals("Credit card", row.binding.paymentMethodName.text.toString())
        assertEquals(1, backend.get("users", userId).get("paymentType").asInt)
    }

    @Test
    @Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
    fun job6_contractOfAPaidReservationOpensInThePdfReader() {
        reservation("res-1", "2")
        val main = launchMain()
        val page = carPage(main)
        Launcher.waitFor { page.binding.recycler.childCount == 1 }
        page.binding.recycler.getChildAt(0).performClick()
        val receipt = Robolectric.buildActivity(LandalioReceiptActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val screen = buttons(receipt)
        Launcher.waitFor { texts(screen).contains("RENTAL CONTRACT") }
        // A paid reservation has no payment row.
        assertNull(receiptFragment(receipt).childFragmentManager.findFragmentById(R.id.ride_history_wait_area_layout))
        tap(screen, "RENTAL CONTRACT")
        // peekNextStartedActivity does not consume the intent, so the next line can still take it.
        Launcher.waitFor { shadowOf(receipt).peekNextStartedActivity() != null }
        val opened = shadowOf(receipt).nextStartedActivity
        assertEquals(PdfReaderActivity::class.java.name, opened.component!!.className)
        assertTrue(backend.received().contains("GET /v24/tour/reservations/res-1/contract"))
        // key_pdf_url holds a local file path, so the downloaded contract is read straight from
        // disk.
        val contract = File(opened.getStringExtra("key_pdf_url")!!)
        assertTrue(contract.readText().startsWith("%PDF-1.4"))
        assertTrue(contract.readText().contains("Rental contract res-1"))

        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java, opened).setup().get()
        // The reader shows the contract page by page: one page here.
        Launcher.waitFor { reader.requireViewById<TextView>(R.id.pdf_reader_page_text).text.toString() != "--/--" }
        assertEquals("1/1", reader.requireViewById<TextView>(R.id.pdf_reader_page_text).text.toString())
    }

    @Test
    fun aReservationReadyForRentIsNoLongerCancelledAndTheReceiptSaysSo() {
        // Status "3" still shows the cancel button, while the backend turns the cancel down.
        reservation("res-1", "3")
        val receipt = openReceipt(launchMain())
        Launcher.waitFor { texts(buttons(receipt)).contains("CANCEL RESERVATION") }
        tap(buttons(receipt), "CANCEL RESERVATION")
        Launcher.waitFor { shownWith("Cancel this reservation?") != null }
        val confirm = shownWith("Cancel this reservation?")!!
        // res-1 is seeded without cancellationFees, and the confirmation says there is no fee.
        assertTrue(texts(confirm).contains("No cancellation fee."))
        tap(confirm, "Cancel reservation")
        // The backend refuses (the pick-up time has come): the receipt says so and reloads the reservation.
        Launcher.waitFor { statusDialog("Cancellation failed") != null }
        assertTrue(backend.received().contains("POST /v24/tour/reservations/res-1/cancel"))
        assertEquals("3", backend.get("tourReservations", "res-1").get("status").asString)
        // Waits for the second load of res-1, the reload after the refusal, before the buttons are
        // checked.
        Launcher.waitFor { backend.received().count { it == "GET /v24/tour/reservations/res-1" } == 2 }
        assertEquals(2, backend.received().count { it == "GET /v24/tour/reservations/res-1" })
        assertTrue(texts(buttons(receipt)).containsAll(listOf("RENTAL CONTRACT", "CANCEL RESERVATION")))
    }

    /** The button labelled [button] in the row that shows [row]. */
    private fun tapInRow(view: ComposeView, row: String, button: String) {
        // A local extension that is true when a node's Text property holds exactly [text].
        fun SemanticsConfiguration.says(text: String) = getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        var parent = nodes(view).first { it.config.says(row) }.parent
        // Climbs from the row text's parent until some level has a child showing the button label,
        // either itself or through one of its own children; that level is the row holding both.
        while (parent != null && parent.children.none { c -> c.config.says(button) || c.children.any { it.config.says(button) } }) parent = parent.parent
        var target: SemanticsNode? = parent!!.children.first { c -> c.config.says(button) || c.children.any { it.config.says(button) } }
        // Follows only the first child at each level until a node with OnClick is reached.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.children.firstOrNull()
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun job9_inspectionLinkOpensThePickUpPhotosAndEveryRequiredTakeUploads() {
        reservation("res-1", "4")
        // rentId and vehicleId match the rent_id and vehicle_id in the deep link below, tying the
        // inspection to res-1.
        backend.get("tourReservations", "res-1").apply { addProperty("rentId", "rent-1"); addProperty("vehicleId", "car-1") }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        // The deep link is delivered as a new intent to the running MainActivity, which must start
        // the inspection screen checked below.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://RentalCarInspection?rent_id=rent-1&vehicle_id=car-1")))
        idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CalvaRiaActivity::class.java.name, started.component!!.className)
        val inspection = Robolectric.buildActivity(CalvaRiaActivity::class.java, started).setup().get()
        val screen = composeRoot(inspection)
        idle()
        val required = listOf("front-left", "front-right", "back-left", "back-right")
        fun photograph(take: String) {
            tapInRow(screen, take, "Take photo")
            val camera = shadowOf(inspection).nextStartedActivityForResult
            // The camera is answered by hand with RESULT_OK and an 8×8 bitmap under "data", the
            // extra in which a camera capture intent returns its thumbnail.
            shadowOf(inspection).receiveResult(camera.intent, Activity.RESULT_OK,
                Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
            idle()
        }
        // While the backend does not know the rent, the photo it refuses is dropped again.
        val rentId = backend.get("tourReservations", "res-1").remove("rentId")
        photograph("front-left")
        // Waits both for the upload request and for front-left to fall back, so all four takes
        // read "Not taken yet".
        Launcher.waitFor { backend.received().any { it.startsWith("POST /v24/tour/rents/rent-1/uploadPhoto") } && texts(screen).count { it == "Not taken yet" } == 4 }
        assertEquals(4, texts(screen).count { it == "Not taken yet" })
        backend.get("tourReservations", "res-1").add("rentId", rentId)
        required.forEach { photograph(it) }
        Launcher.waitFor { texts(screen).count { it == "Uploaded" } == 4 }
        assertEquals(4, texts(screen).count { it == "Uploaded" })
        // Five uploads: the refused front-left attempt plus one for each of the four takes.
        assertEquals(5, backend.received().count { it.startsWith("POST /v24/tour/rents/rent-1/uploadPhoto") })
        // The stored photos cover exactly the four required take names.
        assertEquals(required.toSet(), backend.all("tourRentPhotos").map { it.get("take").asString }.toSet())
        // Every required take is uploaded: Done closes the inspection.
        tap(screen, "Done")
        assertTrue(inspection.isFinishing)
    }
}
