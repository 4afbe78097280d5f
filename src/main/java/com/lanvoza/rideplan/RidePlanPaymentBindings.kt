package com.lanvoza.rideplan

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.core.TransactionCallback
import app.payment2.OrderPaymentHandler
import app.plans.ChangePaymentMethodContract
import app.ui3.RentalPlanViewModel
import app.ui3.TimePlanUiState
import app.ui3.loadTimePlanEstimateAndUpdateState
import app.util.formatWithPattern
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TimePlanEstimate
import com.lanvoza.model.domain.TimePlanOrder
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.TimePlansTransRequestBody
import com.lanvoza.model.payment.PaymentOperator
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.RidePlanPaymentEvent

/*
 * The payment screen (RidePlanPaymentScreen) on the ride-plan view model RentalPlanViewModel: its
 * state under the names the screen reads, and the screen's actions.
 */

val TimePlanUiState.coupon: CouponItemUiModel? get() = defaultCoupon
val TimePlanUiState.estimate: TimePlanEstimate? get() = timePlanEstimate
val TimePlanUiState.purchaseConfirm: Unit? get() = showDoubleConfirmDialog
val TimePlanUiState.purchaseResult: TimePlanPurchaseResult? get() = paySuccess
val TimePlanUiState.messageRes: Int? get() = payFail
val TimePlanUiState.paymentType get() = selectedPaymentType

/** The bought plan's name and how long it runs, as the success dialog shows them. */
val TimePlanPurchaseResult.planName: String get() = title
val TimePlanPurchaseResult.validPeriod: String get() = useEndAt.formatWithPattern("yyyy/MM/dd HH:mm")

/** The estimate of [plan] with [coupon] (none: the plain price). */
fun RentalPlanViewModel.loadEstimate(plan: TimePlan, coupon: CouponItemUiModel?) {
    viewModelScope.launch { loadTimePlanEstimateAndUpdateState(plan.id, coupon?.id) }
}

/** Pay pressed: with an estimate and a payment method the purchase is asked to be confirmed. */
fun RentalPlanViewModel.requestPurchase(plan: TimePlan, estimate: TimePlanEstimate?) {
    estimate ?: return
    if (uiState.value.selectedPaymentType == null) {
        uiStateFlow.update { it.copy(payFail = R.string.ride_plan_no_payment_method) }
        return
    }
    uiStateFlow.update { it.copy(showDoubleConfirmDialog = Unit) }
}

fun RentalPlanViewModel.dismissPurchaseConfirm() = uiStateFlow.update { it.copy(showDoubleConfirmDialog = null) }

fun RentalPlanViewModel.clearPurchaseResult() = clearEvent()

/** Opens the payment-method picker; its answer comes back through [launcher] ([onPaymentMethodResult]). */
fun RentalPlanViewModel.onPaymentMethodClick(context: Context, plan: TimePlan, launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>) {
    val request = ChangePaymentMethodRequest(context.getString(R.string.timeplanPayment_btRegisterPayment), plan.title.orEmpty(), true, uiState.value.selectedPaymentType)
    launcher.launch(ChangePaymentMethodContract().createIntent(context, request))
}

/** The picker's answer: the method chosen becomes the purchase's method. */
fun RentalPlanViewModel.onPaymentMethodResult(result: ActivityResult) {
    val type = ChangePaymentMethodContract().parseResult(result.resultCode, result.data) ?: return
    uiStateFlow.update { it.copy(selectedPaymentType = type) }
}

/**
 * Buys [plan] with [coupon] (the body of app/ui3/TimePlanPurchaseAction): the pay click is
 * logged; without a payment method nothing more happens, and a purchase still running is not
 * sent again. The plan's order is posted (POST /v24/users/me/timePlans); a free order is bought
 * at once, any other is paid with the chosen method (OrderPaymentHandler). The bought plan is
 * paySuccess; a refused payment and a failed request are the screen's events.
 */
fun RentalPlanViewModel.purchase(plan: TimePlan, coupon: CouponItemUiModel?) {
    val state = uiState.value
    val bundle = analytics.createBaseBundle()
    bundle.putString("avalible_methods", state.paymentInfo?.userPaymentType?.name.orEmpty())
    bundle.putString("purchase_methods", state.selectedPaymentType?.rawValue)
    bundle.putString("purchase_time_plan_id", plan.id)
    analytics.tracker.logEvent("ride_plan_plans_click_pay", null, bundle)
    val paymentType = state.selectedPaymentType ?: return
    paymentHandler.paymentType = paymentType
    if (paymentHandler.disposable?.isDisposed == false) return
    uiStateFlow.update { it.copy(showDoubleConfirmDialog = null, loading = Unit) }
    val body = TimePlansTransRequestBody(paymentType.rawIndex, plan.actualPrice, plan.id, false, plan.recommendToPurchase?.detailId, coupon?.id)
    val bought = { order: TimePlanOrder ->
        val freeKm = plan.freeDistInMeters?.div(1000) ?: 0
        uiStateFlow.update { it.copy(loading = null, paySuccess = TimePlanPurchaseResult(plan.title.orEmpty(), freeKm, order.useEndAt)) }
    }
    paymentHandler.disposable = paymentHandler.settings.api.postTimePlans(body)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
            val order = (response.body() as SingleResult<*>?)?.data as TimePlanOrder?
            when {
                !response.isSuccessful || order == null -> {
                    uiStateFlow.update { it.copy(loading = null) }
                    events.tryEmit(RidePlanPaymentEvent.PurchaseError)
                }
                order.amount == 0 -> bought(order)
                else -> {
                    val transaction = PaymentOperator.TransactionOrder(order.amount, plan.name, order.orderId, "lanvoza://TimePlanDetails?id=" + plan.id)
                    OrderPaymentHandler(paymentHandler.componentContainer).pay(paymentType, transaction, false, object : TransactionCallback {
                        override fun onError(code: Int) {
                            events.tryEmit(RidePlanPaymentEvent.PurchaseFailed)
                        }

                        override fun onTransactionResult(transaction: Transaction, order2: PaymentOperator.TransactionOrder) = bought(order)

                        override fun onComplete2() {
                            uiStateFlow.update { it.copy(loading = null) }
                        }
                    })
                }
            }
        }, { error ->
            uiStateFlow.update { it.copy(loading = null) }
            reportError(error)
            events.tryEmit(RidePlanPaymentEvent.PurchaseError)
        })
}
