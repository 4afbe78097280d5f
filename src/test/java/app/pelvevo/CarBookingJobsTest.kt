package app.pelvevo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import app.map.MapFragment
import app.map.RentalDateTimePickerFragment
import app.payment.info.ChangePaymentMethodFragment
import app.remoteconfig.ShadowFirebaseInstallations
import app.remoteconfig.ShadowRemoteConfigServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.mainpage.rentourcar.SignaturePadActivity
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.payment.paymentmethod.PaymentMethodActivity
import com.lanvoza.receipt.LandalioReceiptActivity
import com.lanvoza.webview.WebViewActivity
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import maps.standin.StandInMapSurface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/**
 * Jobs 3-6 from the program's start: the car types free at a rental place show in the
 * map page's sheet (none: the empty list), pulling the sheet up opens the booking of the type
 * shown, the signature pad's signature comes back to it, and confirming books the car (POST
 * /v24/tour/reservations with the signature), pays it and opens its receipt. The place is searched
 * as a user does it: the map in car mode (rideapp://Mappage?tab=car), its pin tapped, the sheet
 * dragged up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowRemoteConfigServer::class, ShadowFirebaseInstallations::class],
    instrumentedPackages = ["com.google.firebase.remoteconfig", "com.google.firebase.installations"],
)
class CarBookingJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun rentalNotice() {
            ShadowRemoteConfigServer.template["landalio_notice"] = "Return the car with a full tank."
        }
    }

    private lateinit var backend: BackendStandIn
    private lateinit var userId: String

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        userId = backend.all("users").single().get("id").asString
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        backend.put("tourLocations", """{"id":"loc-1","name":"Taipei Station","address":"Zhongzheng","lat":25.04,"lng":121.51,
            "hours":["08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00","08:00-20:00"],
            "tenant":{"id":"t-1","name":"Lanvoza Cars","termUrl":"${backend.url()}/pages/car-terms"}}""")
        backend.put("tourLocations", """{"id":"loc-2","name":"Banqiao","address":"Banqiao","lat":25.01,"lng":121.46,"hours":[]}""")
    }

    @After
    fun tearDown() = backend.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The stand-in holds a car type with two cars at loc-1. */
    private fun carsAtTaipeiStation() {
        backend.put("tourVehicleTypes", """{"id":"vt-1","brand":"Toyota","name":"Yaris","model":"Cross","photos":["${backend.url()}/tour/photos/vt-1.jpg"],
            "licenseType":"3","seats":5,"luggage":{"small":2,"large":1},"locationId":"loc-1","availableCount":2,
            "pricing":{"hourlyRate":150,"holidayHourlyRate":180,"odoRate":3}}""")
    }

    /** The stand-in holds another car type with one car at loc-2. */
    private fun carAtBanqiao() = backend.put("tourVehicleTypes", """{"id":"vt-2","brand":"Hyundai","name":"Ioniq 5","model":"Ioniq",
        "photos":["${backend.url()}/tour/photos/vt-2.jpg"],"licenseType":"3","seats":5,"locationId":"loc-2","availableCount":1,
        "pricing":{"hourlyRate":200,"holidayHourlyRate":240,"odoRate":4}}""")

    /** A credit card on file, the user's method, and a car licence the backend allows. */
    private fun cardAndLicence() {
        backend.put("creditCards", """{"userId":"$userId","last4Digits":"4242","type":"VISA","expirationDate":"12/30"}""")
        backend.get("users", userId).apply {
            addProperty("paymentType", 1)
            addProperty("carStatus", "FINISHED_ALLOW")
        }
    }

    /** The main screen, then the map in car mode by the link rideapp://Mappage?tab=car. */
    private fun openMap(): Pair<MainActivity, MapFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://Mappage?tab=car")))
        idle()
        return main to main.viewModel.getFragment(MapFragment::class.java, app.deeplink.MainTabNavigator.MAP_TAG)!!
    }

    /** The user taps [locationId]'s pin on the car map: its car types for the search's period. */
    private fun search(fragment: MapFragment, locationId: String) {
        fun pin() = StandInMapSurface.lastMap.markersTagged(LandalioLocation::class.java).firstOrNull { (it.tag as LandalioLocation).id == locationId }
        assertTrue("no pin of $locationId", Launcher.waitFor { fragment.map != null && pin() != null })
        assertTrue(StandInMapSurface.lastMap.tapMarker(pin()!!))
        idle()
    }

    /** The user picks the search's end on the card's wheels: the next day of the end wheel (its first hour). */
    private fun pickEnd(fragment: MapFragment): Pair<LocalDateTime, LocalDateTime> {
        assertTrue(Launcher.waitFor { fragment.carSearchCard?.findViewById<View>(R.id.landalio_search_end)?.hasOnClickListeners() == true })
        fragment.carSearchCard!!.requireViewById<View>(R.id.landalio_search_end).performClick()
        idle()
        val picker = fragment.childFragmentManager.findFragmentByTag(RentalDateTimePickerFragment::class.java.name) as RentalDateTimePickerFragment
        Launcher.dragWheel(picker.binding.datePicker, 1)
        picker.binding.confirmButton.performClick()
        idle()
        return picker.rentalStart to picker.rentalEnd
    }

    private fun sheet(fragment: MapFragment) = fragment.requireView().requireViewById<ViewGroup>(R.id.map_bottom_sheet)

    private fun listRoot(fragment: MapFragment) = (sheet(fragment).getChildAt(0) as ViewGroup).getChildAt(0)

    private fun bookingRoot(fragment: MapFragment) = sheet(fragment).getChildAt(1) as LandalioVehicleView

    /** The Compose roots under [view] (a screen's content or a dialog's window). */
    private fun roots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        roots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun node(view: View, label: String): SemanticsNode {
        var node: SemanticsNode? = nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node!!
    }

    private fun enabled(view: View, label: String) = node(view, label).config.getOrNull(SemanticsProperties.Disabled) == null

    /** The first tappable thing after the text [label] (an arrow beside it). */
    private fun clickableAfter(view: View, label: String): SemanticsNode {
        val all = nodes(view)
        val at = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        assertTrue("no $label in ${texts(view)}", at >= 0)
        return all.drop(at + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /** Taps what shows [label], as a user would. */
    private fun tap(view: View, label: String) {
        node(view, label).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The window of the dialog showing now. */
    private fun dialog(): View {
        Launcher.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** The user drags the map's sheet up by its top edge: the booking of the type the list shows. */
    private fun pullUp(fragment: MapFragment): View {
        Launcher.waitFor { sheet(fragment).isLaidOut && fragment.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED }
        val window = fragment.requireActivity().window.decorView
        val at = IntArray(2).also { sheet(fragment).getLocationInWindow(it) }
        val x = at[0] + sheet(fragment).width / 2f
        val y = at[1] + 4f
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y - 400, 0))
        Launcher.waitFor { fragment.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.bottomSheetBehavior!!.state)
        assertTrue(texts(bookingRoot(fragment)).toString(),
            Launcher.waitFor { bookingRoot(fragment).visibility == View.VISIBLE && texts(bookingRoot(fragment)).contains("Confirm booking") })
        return bookingRoot(fragment)
    }

    /** Taipei Station's Yaris with the rider's card and licence: its pin tapped and the sheet pulled up, the card shown. */
    private fun yarisBooking(): Pair<MainActivity, View> {
        carsAtTaipeiStation()
        cardAndLicence()
        val (main, fragment) = openMap()
        search(fragment, "loc-1")
        assertTrue(Launcher.waitFor { texts(listRoot(fragment)).contains("Toyota Yaris") })
        val booking = pullUp(fragment)
        Launcher.waitFor { texts(booking).contains("**** 4242") }
        return main to booking
    }

    /** Opens the sheet's signature part, signs on the pad and submits. */
    private fun sign(main: MainActivity, booking: View) {
        clickableAfter(booking, "E-signature").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        tap(booking, "Input signature")
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SignaturePadActivity::class.java.name, started.intent.component!!.className)
        val pad = Robolectric.buildActivity(SignaturePadActivity::class.java, started.intent).setup().get()
        val surface = pad.requireViewById<View>(R.id.signature_pad)
        val at = SystemClock.uptimeMillis()
        surface.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        for (i in 1..10) surface.dispatchTouchEvent(MotionEvent.obtain(at, at + i * 20, MotionEvent.ACTION_MOVE, 10f + i * 15, 10f + i * 8, 0))
        surface.dispatchTouchEvent(MotionEvent.obtain(at, at + 240, MotionEvent.ACTION_UP, 160f, 90f, 0))
        pad.requireViewById<View>(R.id.submit_protocol).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pad).resultIntent)
        Launcher.waitFor { nodes(booking).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Check Icon") } }
    }

    /** The terms check box (the first one on the sheet), ticked. */
    private fun tickTerms(booking: View) {
        nodes(booking).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun job3_theCarTypesOfAPlaceShowInTheMapSheetAndAPlaceWithNoneShowsTheEmptyList() {
        carsAtTaipeiStation()
        carAtBanqiao()
        val (_, fragment) = openMap()
        // Banqiao's one car is booked by another rider once the map has pinned the place.
        assertTrue(Launcher.waitFor { StandInMapSurface.lastMap?.markersTagged(LandalioLocation::class.java)?.size == 2 })
        backend.put("tourReservations", """{"userId":"someone-else","vehicleTypeId":"vt-2","rentLocationId":"loc-2","returnLocationId":"loc-2",
            "startAt":"${OffsetDateTime.now().minusHours(1)}","endAt":"${OffsetDateTime.now().plusDays(5)}","status":"2"}""")
        search(fragment, "loc-2")
        Launcher.waitFor { texts(listRoot(fragment)).contains("No car is free for this period.") }
        assertTrue(backend.received().contains("GET /v24/tour/availabilities"))

        search(fragment, "loc-1")
        assertTrue(Launcher.waitFor { texts(listRoot(fragment)).contains("Toyota Yaris") })
        val list = texts(listRoot(fragment))
        // The map's first search is an hour long: one hour at NT$150.
        assertTrue(list.toString(), list.containsAll(listOf("5", "1 large, 2 small", "NT$150 in total", "Search again")))
        assertFalse(list.contains("No car is free for this period."))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, fragment.bottomSheetBehavior!!.state)
        // The list's "search again" closes the sheet for the map's search.
        tap(listRoot(fragment), "Search again")
        Launcher.waitFor { fragment.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, fragment.bottomSheetBehavior!!.state)
    }

    @Test
    fun job4_theTypeShownOpensItsBookingSheetWithPriceNoticeContractAndPaymentMethod() {
        // The remote config the notice comes from holds it (fetched anew: an earlier test's fetch may be cached).
        val config = FirebaseRemoteConfig.getInstance()
        config.fetch(0).onSuccessTask { config.activate() }
        assertTrue(Launcher.waitFor { config.getString("landalio_notice") == "Return the car with a full tank." })
        val (main, booking) = yarisBooking()
        val sheet = texts(booking)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Toyota Yaris", "Weekdays NT$150 / hour", "Holidays NT$180 / hour",
            "Mileage NT$3 / km", "Rental period", "Taipei Station", "Ride insurance", "Credit card", "**** 4242")))
        // The rental notice (remote config) opens under its heading.
        assertFalse(sheet.contains("Return the car with a full tank."))
        clickableAfter(booking, "Rental notice").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(texts(booking).toString(), texts(booking).contains("Return the car with a full tank."))

        // The contract link opens the rental company's terms page.
        val guide = nodes(booking).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains("rental contract") } }
        val text = guide.config[SemanticsProperties.Text].first { it.text.contains("rental contract") }
        assertEquals("I have read the rental contract of the rental company.", text.text)
        (text.getLinkAnnotations(0, text.length).single().item as LinkAnnotation.Clickable).linkInteractionListener!!
            .onClick(text.getLinkAnnotations(0, text.length).single().item)
        idle()
        val contract = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, contract.component!!.className)
        assertEquals("${backend.url()}/pages/car-terms", contract.getStringExtra("key_web"))

        // The payment method row opens the payment method page.
        tap(booking, "Credit card")
        val method = shadowOf(main).nextStartedActivityForResult
        assertEquals(PaymentMethodActivity::class.java.name, method.intent.component!!.className)
    }

    @Test
    fun job4_thePaymentRowsMethodPageListsTheRidersMethodsAndOnlyTheCardPickedEnablesConfirm() {
        carsAtTaipeiStation()
        cardAndLicence()
        // A card on file, but no method of the rider's own yet.
        backend.get("users", userId).remove("paymentType")
        val (main, fragment) = openMap()
        search(fragment, "loc-1")
        assertTrue(Launcher.waitFor { texts(listRoot(fragment)).contains("Toyota Yaris") })
        val booking = pullUp(fragment)
        sign(main, booking)
        tickTerms(booking)
        assertFalse(enabled(booking, "Confirm booking"))

        /** The row opens the method page, which says what a booking takes; [choice] is picked and the page left. */
        fun pick(row: String, choice: (ChangePaymentMethodFragment) -> android.widget.RadioButton) {
            tap(booking, row)
            val started = shadowOf(main).nextStartedActivityForResult
            assertEquals(PaymentMethodActivity::class.java.name, started.intent.component!!.className)
            val page = Robolectric.buildActivity(PaymentMethodActivity::class.java, started.intent).setup().get()
            val methods = page.supportFragmentManager.fragments.filterIsInstance<ChangePaymentMethodFragment>().single()
            assertTrue(Launcher.waitFor { methods.creditCardInfoTextView.text.toString() == "VISA **** 4242" })
            assertEquals("Only a credit card can pay for a car booking.", methods.timePlanPaymentMemo.text.toString())
            assertTrue(methods.walletRadioButton.isEnabled && methods.creditCardRadioButton.isEnabled)
            choice(methods).performClick()
            shadowOf(page).clickMenuItem(android.R.id.home)
            assertTrue(page.isFinishing)
            shadowOf(main).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
            idle()
        }
        // The wallet picked by mistake: the sheet still asks for a method and confirm stays off.
        pick("Choose a payment method") { it.walletRadioButton }
        assertTrue(texts(booking).contains("Choose a payment method"))
        assertFalse(enabled(booking, "Confirm booking"))
        pick("Choose a payment method") { it.creditCardRadioButton }
        assertTrue(Launcher.waitFor { texts(booking).containsAll(listOf("Credit card", "**** 4242")) })
        assertTrue(enabled(booking, "Confirm booking"))

        // The booking is paid with the card picked; the rider's own setting is left as it was.
        tap(booking, "Confirm booking")
        val detail = dialog()
        Launcher.waitFor { texts(detail).contains("Your reservation") }
        tap(detail, "Cancel")
        assertTrue(Launcher.waitFor { backend.received().any { it.startsWith("POST /v24/users/me/trans ") && it.contains("\"paymentType\":1") } })
        assertFalse(backend.get("users", userId).has("paymentType"))
    }

    @Test
    fun job5_theInputSignatureButtonOpensThePadAndTheSignatureComesBackToTheSheet() {
        val (main, booking) = yarisBooking()
        assertFalse(nodes(booking).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Check Icon") })
        sign(main, booking)
        assertTrue(nodes(booking).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Check Icon") })
    }

    @Test
    fun job6_confirmBooksTheCarWithTheSignaturePaysItAndOpensTheReceipt() {
        carsAtTaipeiStation()
        carAtBanqiao()
        cardAndLicence()
        val (main, fragment) = openMap()
        // A period of more than an hour picked on the card, then Banqiao's pin and Taipei Station's.
        val (start, end) = pickEnd(fragment)
        search(fragment, "loc-2")
        assertTrue(Launcher.waitFor { texts(listRoot(fragment)).contains("Hyundai Ioniq 5") })
        search(fragment, "loc-1")
        assertTrue(Launcher.waitFor { texts(listRoot(fragment)).contains("Toyota Yaris") })
        val booking = pullUp(fragment)
        Launcher.waitFor { texts(booking).contains("**** 4242") }
        // The sheet books the type the list shows.
        assertTrue(texts(booking).contains("Toyota Yaris"))
        assertFalse(texts(booking).contains("Hyundai Ioniq 5"))
        sign(main, booking)
        tickTerms(booking)
        assertTrue(enabled(booking, "Confirm booking"))
        tap(booking, "Confirm booking")

        val detail = dialog()
        Launcher.waitFor { texts(detail).contains("Your reservation") }
        val reservation = backend.all("tourReservations").single()
        assertEquals("vt-1", reservation.get("vehicleTypeId").asString)
        assertEquals("loc-1", reservation.get("rentLocationId").asString)
        // The period booked and shown is the one picked.
        assertEquals(start to end, ZonedDateTime.parse(reservation.get("startAt").asString).toLocalDateTime() to
            ZonedDateTime.parse(reservation.get("endAt").asString).toLocalDateTime())
        val shown = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
        assertTrue(texts(detail).toString(), texts(detail).contains(start.format(shown) + " - " + end.format(shown)))
        assertEquals("new", reservation.get("signSource").asString)
        assertTrue(reservation.has("sign") && reservation.get("sign").asString.contains("PNG"))
        // The dialog's pay button: the reservation's order is charged to the card.
        tap(detail, "Cancel")
        Launcher.waitFor { backend.get("tourReservations", reservation.get("id").asString).get("status").asString == "2" }
        assertTrue(backend.received().contains("POST /v24/tour/reservations/${reservation.get("id").asString}/payments"))
        assertTrue(backend.received().any { it.startsWith("POST /v24/users/me/trans ") && it.contains("\"paymentType\":1") })

        var started: android.content.Intent? = null
        Launcher.waitFor {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == LandalioReceiptActivity::class.java.name }
                ?.also { started = it } != null
        }
        assertEquals(LandalioReceiptActivity::class.java.name, started!!.component!!.className)
        val receipt = Robolectric.buildActivity(LandalioReceiptActivity::class.java, started).setup().get()
        assertTrue(Launcher.waitFor { receiptShows(receipt, "Yaris") })
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, fragment.bottomSheetBehavior!!.state)
        // The receipt opened over the car reservations page, which lists the new reservation.
        fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val page = fragments(main.supportFragmentManager).filterIsInstance<history.HistoryTabFragment>().single()
        val adapter = page.binding.recycler.adapter as history.LandalioReservationAdapter
        val id = reservation.get("id").asString
        assertTrue(Launcher.waitFor { adapter.snapshot().items.any { it.id == id } })
    }

    @Test
    fun job6_aFailedPaymentShowsTheErrorThenTheReceiptUnpaid() {
        val (main, booking) = yarisBooking()
        sign(main, booking)
        tickTerms(booking)
        tap(booking, "Confirm booking")
        val detail = dialog()
        Launcher.waitFor { texts(detail).contains("Your reservation") }
        // The card is gone from the backend meanwhile: the charge is refused.
        backend.all("creditCards").forEach { backend.get("creditCards", it.get("id").asString).addProperty("userId", "someone-else") }
        tap(detail, "Cancel")
        val reservationId = backend.all("tourReservations").single().get("id").asString
        Launcher.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Payment failed") }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Payment failed"))
        assertEquals("1", backend.get("tourReservations", reservationId).get("status").asString)
        // Leaving the error opens the receipt of the unpaid reservation.
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        var started: android.content.Intent? = null
        Launcher.waitFor {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == LandalioReceiptActivity::class.java.name }
                ?.also { started = it } != null
        }
        val receipt = Robolectric.buildActivity(LandalioReceiptActivity::class.java, started!!).setup().get()
        assertTrue(Launcher.waitFor { receiptShows(receipt, "Yaris") })
    }

    /** Whether the receipt's fragment (app.receipt.LandalioReceiptFragment) shows a text containing [part]. */
    private fun receiptShows(receipt: LandalioReceiptActivity, part: String) =
        receipt.supportFragmentManager.fragments.filterIsInstance<app.receipt.LandalioReceiptFragment>().singleOrNull()?.view
            ?.let { texts(it).any { text -> text.contains(part) } } == true

    @Test
    fun mistakes_confirmWaitsForCardSignatureAndTermsAndAnUnverifiedLicenceIsAskedFor() {
        carsAtTaipeiStation()
        // No card: the payment row asks for a method and confirm stays off, signed and ticked or not.
        val (main, fragment) = openMap()
        search(fragment, "loc-1")
        assertTrue(Launcher.waitFor { texts(listRoot(fragment)).contains("Toyota Yaris") })
        val booking = pullUp(fragment)
        assertTrue(texts(booking).contains("Choose a payment method"))
        assertFalse(enabled(booking, "Confirm booking"))
        sign(main, booking)
        tickTerms(booking)
        assertFalse(enabled(booking, "Confirm booking"))
        assertTrue(backend.all("tourReservations").isEmpty())

        // With a card but no licence checked yet: unsigned or terms unticked keeps confirm off,
        // and confirm then asks to verify the licence instead of booking.
        backend.put("creditCards", """{"userId":"$userId","last4Digits":"4242","type":"VISA","expirationDate":"12/30"}""")
        backend.get("users", userId).addProperty("paymentType", 1)
        val (main2, fragment2) = openMap()
        search(fragment2, "loc-1")
        assertTrue(Launcher.waitFor { texts(listRoot(fragment2)).contains("Toyota Yaris") })
        val booking2 = pullUp(fragment2)
        Launcher.waitFor { texts(booking2).contains("**** 4242") }
        tickTerms(booking2)
        assertFalse(enabled(booking2, "Confirm booking"))
        tickTerms(booking2)
        sign(main2, booking2)
        assertFalse(enabled(booking2, "Confirm booking"))
        tickTerms(booking2)
        assertTrue(enabled(booking2, "Confirm booking"))
        tap(booking2, "Confirm booking")
        val verify = dialog()
        Launcher.waitFor { texts(verify).contains("Verify your driving licence") }
        assertTrue(backend.received().contains("GET /v24/users/me/status"))
        assertTrue(backend.all("tourReservations").isEmpty())
        tap(verify, "Later")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
