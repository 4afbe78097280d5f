/*
 * Holds the time-plan state as one immutable value that callers replace with a copy, as the
 * estimate loader does in uiStateFlow.update; every field defaults to null.
 */
package app.ui3

import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.TimePlanEstimate
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.rideplan.TimePlanPurchaseResult

/**
 * loading and showDoubleConfirmDialog are Unit?, so each is only set (Unit) or unset (null).
 */
data class TimePlanUiState(
    val timePlanEstimate: TimePlanEstimate? = null,
    val selectedPaymentType: UserPaymentType? = null,
    val paymentInfo: PaymentInfo? = null,
    val defaultCoupon: CouponItemUiModel? = null,
    val loading: Unit? = null,
    val showDoubleConfirmDialog: Unit? = null,
    val paySuccess: TimePlanPurchaseResult? = null,
    val payFail: Int? = null
) {
    /**
     * Lists all eight fields in declaration order under the label UiState.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("UiState(timePlanEstimate=$timePlanEstimate, selectedPaymentType=$selectedPaymentType,")
        builder.append(" paymentInfo=$paymentInfo, defaultCoupon=$defaultCoupon, loading=$loading,")
        builder.append(" showDoubleConfirmDialog=$showDoubleConfirmDialog, paySuccess=$paySuccess, payFail=$payFail)")
        return builder.toString()
    }
}
