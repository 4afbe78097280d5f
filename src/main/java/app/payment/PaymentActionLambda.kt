/*
 * Packs seventeen UI callbacks into one no-argument function object. The constructor stores three
 * untyped slots and a kind code, and invoke dispatches on kind to a private handler. Each handler
 * casts first, second and third to the types it expects, so callers must fill the slots in the
 * order that handler reads them. A mismatch is not caught at compile time and only surfaces when
 * the lambda runs. The handlers cover payment options, receipt and history routing, clipboard
 * copy, promotion paging, map deep links, filters, camera flash, photo choice, car-booking
 * payment, rental plan purchase and a boolean toggle.
 */
package app.payment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import com.google.firebase.messaging.t_2
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TimePlanEstimate
import com.lanvoza.model.domain.UnpaidOrder
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.webview.TimePlanDetailsTrackItem
import com.lanvoza.webview.WebViewActivity
import data.ClickActionLambda
import app.data.Dispatcher
import app.dialog3.InfoDialog
import app.faq.RidePlanDocType
import app.landalio.filter.FilterViewModel
import app.landalio.filter.VehicleFilter
import app.history.RentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.map.MainPageActionListener
import app.map.MapFragment
import androidx.compose.ui.platform.ClipboardManager
import app.payment5.LinePayManager
import pay.PlusPayManager
import app.promotion.FetchPlanByTypeAction
import app.promotion.PromotionTab
import app.receipt.ReceiptPresenter
import app.receipt.RentReceiptView
import app.ui3.RentalPlanViewModel
import app.ui3.TimePlanPurchaseAction
import tech.velreto.tpdirect.api.TPDLinePay
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay
import app.pelvevo.LandalioViewModel2
import app.pelvevo.StartPaymentContinuation
import app.pelvevo.PelveVoMarker
import app.support2.UiUtils
import app.payment4.PaymentStateHolder

/**
 * The slot order differs per kind: for example, invoke10 reads the reservation from third and the
 * payment type from second, while invoke14 reads the plan from third.
 */
class PaymentActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Any? {

    /**
     * Any kind outside 0 to 15, including negative values, falls through to toggleState. Every
     * handler returns Unit, so invoke returns Unit in all cases.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> invoke0()
            1 -> invoke1()
            2 -> invoke2()
            3 -> invoke3()
            4 -> invoke4()
            5 -> invoke5()
            6 -> invoke6()
            7 -> invoke7()
            8 -> invoke8()
            9 -> invoke9()
            10 -> invoke10()
            11 -> invoke11()
            12 -> invoke12()
            13 -> invoke13()
            14 -> invoke14()
            15 -> invoke15()
            else -> toggleState()
        }
    }

    /**
     * Opens PaymentOptionActivity for one unpaid order. Third must be a PaymentStateHolder whose
     * first is a PaymentInfo, and both payment managers must expose a Context.
     */
    private fun invoke0() {
        val fragment = this.first as PaymentSettingsFragment
        val unpaidOrder = this.second as UnpaidOrder
        // Wallet balance minus the order's amount. For walletBalance 500 and unpaidAmount 320 this
        // gives 180; a balance below the amount yields a negative number, which is passed on
        // unchanged.
        val unpaidAmount = ((this.third as PaymentStateHolder).first as PaymentInfo).walletBalance - unpaidOrder.unpaidAmount
        val isLinePayAvailable = TPDLinePay.isLinePayAvailable(
            (fragment.paymentOperator.linePayManager as LinePayManager).context as Context
        )
        val isPlusPayAvailable = TPDPlusPay.isPlusPayAvailable(
            (fragment.paymentOperator.plusPayManager as PlusPayManager).context as Context
        )
        val intent = Intent(fragment.requireContext(), PaymentOptionActivity::class.java)
        val bundle = android.os.Bundle()
        bundle.putParcelable("key-unpaid-order", unpaidOrder)
        bundle.putBoolean("isLinePayAvailable", isLinePayAvailable)
        bundle.putBoolean("isPlusPayAvailable", isPlusPayAvailable)
        bundle.putInt("remainingBalance", unpaidAmount)
        bundle.putString("key-linepay-deeplink-callback", "lanvoza://Payment")
        intent.putExtras(bundle)
        fragment.invoiceLauncher.a(intent)
    }

    /**
     * Routes an unpaid order. A RENT order with a reservationId goes to the receipt callback in
     * second. Any other order with a rentId goes as a history URL to the callback in third. An
     * order with neither does nothing.
     */
    private fun invoke1() {
        val paymentOrder = this.first as PaymentOrder
        if (paymentOrder.orderType == PaymentOrder.OrderType.RENT && paymentOrder.reservationId != null) {
            // reservationId was checked non-null just above; the other three receipt fields stay
            // null.
            val carReceiptInfo = CarReceiptInfo(paymentOrder.reservationId!!, null, null, null)
            (this.second as (CarReceiptInfo) -> Unit).invoke(carReceiptInfo)
        } else {
            val rentId = paymentOrder.rentId
            if (rentId != null) {
                // With rentId 42, the query becomes rent_id=42&entrance_type= followed by
                // RentType.UNPAID.type.
                val url = "lanvoza://HistoryRentDetail?rent_id=$rentId&entrance_type=${RentType.UNPAID.type}"
                (this.third as (String) -> Unit).invoke(url)
            }
        }
    }

    /**
     * If the presenter already holds a photo, shows a three-item bottom sheet whose clicks go to
     * ClickActionLambda kind 9 with the same list, activity and rent. Otherwise it opens the
     * camera directly and logs an analytics event carrying the rent id.
     */
    private fun invoke2() {
        val presenter = this.first as ReceiptPresenter
        if (presenter.photoTaken) {
            val view = this.second as RentReceiptView
            val rent = this.third as Rent
            // The view must be a ReceiptInfoActivity; any other RentReceiptView implementation
            // throws at this cast.
            val activity = view as ReceiptInfoActivity
            val menu = t_2(activity)
            val items = listOf(2131952862, 2131953017, 2131952509)
            menu.w(items)
            menu.e = ClickActionLambda(items, activity, rent, 9)
            (menu.b as com.google.android.material.bottomsheet.BottomSheetDialog).show()
        } else {
            val view2 = this.second as RentReceiptView
            val rent2 = this.third as Rent
            (view2 as ReceiptInfoActivity).launchCamera(rent2, false)
            presenter.analytics.trackEvent("find_wemo", "ride_summary", rent2.rentId)
        }
    }

    /**
     * Copies the string in second to the clipboard in first, then shows a toast using the context
     * in third.
     */
    private fun invoke3() {
        val annotatedText = androidx.compose.ui.text.AnnotatedString(6, this.second as String, null)
        (this.first as ClipboardManager).a(annotatedText)
        UiUtils.showFormattedToast(this.third as Context, R.string.receipt_photo_replace)
    }

    /**
     * The fetch runs as a coroutine in the given scope, so this returns before it completes.
     */
    private fun invoke4() {
        val pagerState = this.second as androidx.compose.foundation.pager.PagerState
        val promotionTab = this.third as PromotionTab
        val fetchPlanByTypeAction = FetchPlanByTypeAction(pagerState, promotionTab, null)
        (this.first as CoroutineScope).launch(block = fetchPlanByTypeAction)
    }

    /**
     * A non-null string is treated as a deep link: the click is logged, then the link is opened. A
     * null string only dismisses the dialog in third.
     */
    private fun invoke5() {
        val str = this.first as String?
        if (str != null) {
            val mapFragment = this.second as MapFragment
            val mainPagePresenter = mapFragment.presenter
            // Logging is skipped when no config or campaign is cached, but the navigation below
            // still happens.
            mainPagePresenter.appConfigStore.getCachedConfig()?.rewardCampaignConfig?.let { gameEvent ->
                val eventTracker = mainPagePresenter.eventTracker
                val bundle = ma.s_2.d(eventTracker, "view", "map")
                bundle.putString("description", TrackingEvent.CLICK_GAME_GO_BUTTON.description)
                bundle.putString("action", InteractionType.CLICK.rawValue)
                bundle.putString("object", str)
                bundle.putString("content", gameEvent.eventName)
                Dispatcher.logEventDefault(eventTracker.analytics, "moving_icon", bundle, 4)
            }
            val fragmentActivity = mapFragment.requireActivity()
            val intentAction = Intent("android.intent.action.VIEW")
            // A bare path gets the scheme prefixed, so "Mappage" and the fully prefixed link open
            // the same target.
            val deepLink = if (str.startsWith("lanvoza://")) {
                str
            } else {
                "lanvoza://$str"
            }
            intentAction.data = Uri.parse(deepLink)
            try {
                fragmentActivity.startActivity(intentAction)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("lanvoza://Mappage")
                fragmentActivity.startActivity(intent)
                timber.log.Timber.a.o(e)
            }
        } else {
            (this.third as InfoDialog).dismiss()
        }
    }

    /**
     * Applies the filter first and only then runs the callback.
     */
    private fun invoke6() {
        val filterViewModel = this.first as FilterViewModel
        val initialFilter = this.second as VehicleFilter
        val cancelCallback = this.third as () -> Unit
        filterViewModel.applyFilter(initialFilter)
        cancelCallback.invoke()
    }

    /**
     * Switches between two flash values: a reading of 2 from D() becomes 1, and any other reading
     * becomes 2. The value goes into the compose state before F is called. Any exception is logged
     * and shown as a toast instead of propagating.
     */
    private fun invoke7() {
        val privateCamera = this.first as androidx.camera.core.ImageCapture
        val onStatusFlashMode = this.third as androidx.compose.runtime.MutableState<Int>
        val context = this.second as Context
        try {
            val lensFacing = privateCamera.D()
            val flashMode = when (lensFacing) {
                2 -> 1
                else -> 2
            }
            onStatusFlashMode.value = flashMode
            privateCamera.F(flashMode)
        } catch (e: Exception) {
            timber.log.Timber.a.f(e, "Change flash mode error")
            UiUtils.showToast(context, "Change flash mode error")
        }
    }

    /**
     * Passes the current selection, possibly null, to the callback, then clears the state in
     * third. Because the value is read first, this order holds even if second and third are the
     * same state.
     */
    private fun invoke8() {
        val onPhotoChosen = this.first as (UploadTourRentPhotoRequest.TAKE?) -> Unit
        val selectedPhoto = this.second as androidx.compose.runtime.MutableState<UploadTourRentPhotoRequest.TAKE?>
        val selectedType = this.third as androidx.compose.runtime.MutableState<UploadTourRentPhotoRequest.TAKE?>
        onPhotoChosen.invoke(selectedPhoto.value)
        selectedType.value = null
    }


    /**
     * Dismiss path for car-booking payment. Builds a receipt from the reservation id and the
     * current insurance type, and shows it on the main page when navigation is present. It then
     * clears the status and logs car_booking_pay_dismiss.
     */
    private fun invoke9() {
        val landalioReservationDetail = this.first as LandalioReservationDetail
        val landalioViewModel2 = this.second as LandalioViewModel2
        val carInsuranceType = landalioViewModel2.state.value.carInsuranceType
        val carReceiptInfo = CarReceiptInfo(landalioReservationDetail.id, null, null, carInsuranceType)
        val navigation = this.third as PelveVoMarker?
        if (navigation != null) {
            // Navigation must be a MainPageActionListener. The bottom sheet state is set before
            // the receipt is shown.
            val activity = navigation as MainPageActionListener
            with(activity.fragment) {
                setBottomSheetState(5)
                showCarReceipt(carReceiptInfo)
            }
        }
        landalioViewModel2.clearStatus()
        val userEventTracker = landalioViewModel2.userEventTracker
        val analyticsBundle = androidx.core.os.BundleKt.b(
            B0.n_2.A(
                userEventTracker,
                "view",
                "car_booking",
            )
        )
        Dispatcher.logEventDefault(userEventTracker.analytics, "car_booking_pay_dismiss", analyticsBundle, 4)
    }

    /**
     * Confirm path for car-booking payment. Logs the event, turns on loading, then launches
     * StartPaymentContinuation with the reservation from third and the payment type from second.
     */
    private fun invoke10() {
        val landalioViewModel = this.first as LandalioViewModel2
        val userEventTracker = landalioViewModel.userEventTracker
        val analyticsBundle = androidx.core.os.BundleKt.b(
            B0.n_2.A(
                userEventTracker,
                "view",
                "car_booking",
            )
        )
        Dispatcher.logEventDefault(userEventTracker.analytics, "car_booking_pay_confirm", analyticsBundle, 4)
        // Set before the launch, so loading is already on when the payment coroutine starts.
        landalioViewModel._state.update { it.copy(isLoading = true) }
        landalioViewModel.viewModelScope.launch(
            block = StartPaymentContinuation(
                landalioViewModel,
                this.third as LandalioReservationDetail,
                this.second as UserPaymentType,
                null,
            ),
        )
        // Runs right after launch returns, not after the payment finishes.
        landalioViewModel.clearStatus()
    }

    /**
     * Same receipt navigation as invoke9, but with a ready CarReceiptInfo; it then clears the
     * dialog. A null navigation skips only the navigation, and clearDialog still runs.
     */
    private fun invoke11() {
        val navigation = this.first as PelveVoMarker?
        if (navigation != null) {
            val activity = navigation as MainPageActionListener
            val carReceiptInfo = this.second as CarReceiptInfo
            with(activity.fragment) {
                setBottomSheetState(5)
                showCarReceipt(carReceiptInfo)
            }
        }
        val model = this.third as LandalioViewModel2
        model.clearDialog()
    }

    /**
     * Builds a web view intent for the plan's detail URL under the rental plans title. The
     * activity is started only when the session has a userId; a null userId does nothing.
     */
    private fun invoke12() {
        val context = this.first as Context
        val webViewDeeplinkIntent = Intent(context, WebViewActivity::class.java)
        val timePlan = this.second as TimePlan
        webViewDeeplinkIntent.putExtra("key_web", timePlan.detailUrl)
        webViewDeeplinkIntent.putExtra("key_title", context.getString(R.string.rental_plans))
        (this.third as RentalPlanViewModel).session.userId?.let {
            webViewDeeplinkIntent.putExtra(
                "track_item",
                TimePlanDetailsTrackItem(it, RidePlanDocType.RIDE_PLAN_DOC, timePlan)
            )
            context.startActivity(webViewDeeplinkIntent)
        }
    }

    /**
     * Forwards the plan and the optional coupon to the callback in first.
     */
    private fun invoke13() {
        (this.first as (TimePlan, CouponItemUiModel?) -> Unit).invoke(
            this.second as TimePlan, this.third as CouponItemUiModel?
        )
    }

    /**
     * For a non-null estimate, logs rental_plans_pay_click with the plan title and raises the
     * double-confirm dialog flag. A null estimate does nothing.
     */
    private fun invoke14() {
        (this.first as TimePlanEstimate?)?.let {
            val rentOptionName = (this.third as TimePlan).title
            val viewModel = this.second as RentalPlanViewModel
            val tracker = viewModel.analytics
            val bundle = androidx.core.os.BundleKt.b(B0.n_2.A(tracker, "rental_plans", rentOptionName))
            Dispatcher.logEventDefault(tracker.analytics, "rental_plans_pay_click", bundle, 4)
            viewModel._uiState.update { state -> state.copy(showDoubleConfirmDialog = Unit) }
        }
    }

    /**
     * Counterpart to invoke14. Logs rental_plans_pay_confirm, sets the close-dialog flag, then
     * launches TimePlanPurchaseAction with the coupon id, which is null when no coupon is chosen.
     */
    private fun invoke15() {
        val timePlan = this.second as TimePlan
        val rentOptionName = timePlan.title
        val viewModel = this.first as RentalPlanViewModel
        val tracker = viewModel.analytics
        val bundle = androidx.core.os.BundleKt.b(B0.n_2.A(tracker, "rental_plans", rentOptionName))
        Dispatcher.logEventDefault(tracker.analytics, "rental_plans_pay_confirm", bundle, 4)
        val couponId = (this.third as CouponItemUiModel?)?.id
        viewModel._uiState.update { it.copy(closeDoubleConfirmDialog = Unit) }
        viewModel.viewModelScope.launch(block = TimePlanPurchaseAction(viewModel, timePlan, couponId, null))
    }

    // Flips the flag and runs the callback that matches its new value
    private fun toggleState() {
        val toggled = this.first as androidx.compose.runtime.MutableState<Boolean>
        toggled.value = !toggled.value
        // Tests the new value: a flip from false to true runs the callback in second, and a flip
        // from true to false runs the one in third. Each callback is read from its state at call
        // time.
        if (toggled.value) {
            (this.second as androidx.compose.runtime.MutableState<() -> Unit>).value.invoke()
        } else {
            (this.third as androidx.compose.runtime.MutableState<() -> Unit>).value.invoke()
        }
    }
}
