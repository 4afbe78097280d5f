package app.promotion.payment

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util.DensityUtils
import com.lanvoza.R
import com.lanvoza.model.domain.DiscountMode
import com.lanvoza.model.domain.VipPlans
import app.core.TransactionCallback
import app.payment4.PaymentStateHolder
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.payment.PaymentOperator
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/*
 * The promotion payment sheet's work on its view model (PaymentMethodViewModel, graph id 52; its
 * fields carry the release's shuffled names: settingsRepository = VipRepository, userRepository =
 * SessionManager2, walletRepository = VipSubscriptionController, the purchase runner whose
 * paymentType the sheet shows).
 */

/**
 * Loads the VIP plans and the rider's payment info together. The payment type of the loaded info
 * becomes the purchase's payment type; plans are published only when both loads succeed, and
 * every failure ends loading and goes to the error mapper.
 */
fun PaymentMethodViewModel.loadPlansAndPaymentInfo() {
    viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true) }
        val plansDeferred = async { settingsRepository.fetchVipPlans() }
        val paymentResult = runCatching { userRepository.loadPaymentInfo().firstOrError().await() as PaymentInfo }
        paymentResult.getOrNull()?.let { info ->
            info.userPaymentType?.let { walletRepository.paymentType = it }
            paymentInfo = PaymentStateHolder(3, info, null)
        }
        paymentResult.onFailure { error ->
            mutableState.update { it.copy(isLoading = false) }
            handleError(error)
            return@launch
        }
        val plansResult = plansDeferred.await()
        plansResult.onFailure { error ->
            mutableState.update { it.copy(isLoading = false) }
            handleError(error)
        }
        val plans = plansResult.getOrNull() ?: return@launch
        mutableState.update { it.copy(isLoading = false, vipPlans = plans) }
    }
}

/**
 * Buys [plan] (the plan picked in the sheet) with the promotion's discount. A transaction with a
 * payment URL still needs the card's 3-D Secure check: the URL and its order wait in the state;
 * otherwise the purchase is done. An error code is the message resource to show.
 */
fun PaymentMethodViewModel.submitPayment(plan: VipPlan?) {
    val chosen = plan ?: return
    val discount = state.value.vipPlans?.vipDiscount
    mutableState.update { it.copy(isLoading = true) }
    walletRepository.purchase(chosen, discount, false, object : TransactionCallback {
        override fun onError(code: Int) {
            // The purchase reports a message resource; the payment an HTTP or SDK code (or -1),
            // which shows as the failed payment.
            val message = if (code ushr 24 == 0x7f) code else R.string.wemo_pass_payment_failed_message
            mutableState.update { it.copy(isLoading = false, showPurchaseFailMessageRes = message) }
        }

        override fun onTransactionResult(transaction: Transaction, order: PaymentOperator.TransactionOrder) {
            val url = transaction.paymentUrl
            mutableState.update {
                if (!url.isNullOrEmpty()) {
                    it.copy(show3DsCheckPage = url, pending3DsOrderId = order.orderId)
                } else {
                    it.copy(isLoading = false, showPurchaseSuccess = true)
                }
            }
        }

        override fun onComplete2() {
            mutableState.update { it.copy(isLoading = false) }
        }
    })
}

/** The 3-D Secure page reported [success] for the waiting order. */
fun PaymentMethodViewModel.finishThreeDs(success: Boolean) {
    mutableState.update {
        it.copy(
            isLoading = false, pending3DsOrderId = null, show3DsCheckPage = null,
            showPurchaseSuccess = if (success) true else it.showPurchaseSuccess,
        )
    }
}

/**
 * What [plan] costs with these plans' discount: the discount applies only to the plan ids it
 * allows (AMOUNT takes the amount off, PERCENT charges that percentage, never below 0); without a
 * plan, 0.
 */
fun VipPlans.priceOf(plan: VipPlan?): Int {
    val chosen = plan ?: return 0
    val discount = vipDiscount
    if (discount?.allowVipPlanIds?.contains(chosen.id) != true) return chosen.price
    return when (discount.discountMode) {
        DiscountMode.AMOUNT -> maxOf(chosen.price - (discount.discount ?: 0), 0)
        DiscountMode.PERCENT -> maxOf(chosen.price * (discount.discount ?: 0) / 100, 0)
        else -> chosen.price
    }
}

/** A price as the pay button shows it ("NT$ 1,299"). */
fun Context.getPriceString(price: Int): String =
    getString(R.string.promotion_price, DensityUtils.formatPrice(price))
