package app.promotion.payment

import androidx.annotation.StringRes
import com.lanvoza.model.domain.VipPlans

/**
 * Single screen state. A null field means there is nothing of that kind to show.
 */
data class PromotionPaymentUiState(
    val isLoading: Boolean,
    val vipPlans: VipPlans?,
    val show3DsCheckPage: String?,
    val pending3DsOrderId: String?,
    val showPurchaseSuccess: Boolean?,
    @StringRes val showPurchaseFailMessageRes: Int?,
) {
    companion object {
        /**
         * copy() for the Java view model: a set bit i in [keep] keeps the current value of the
         * i-th field (isLoading, vipPlans, show3DsCheckPage, pending3DsOrderId,
         * showPurchaseSuccess, showPurchaseFailMessageRes) instead of the value passed.
         */
        @JvmStatic
        fun copy(
            state: PromotionPaymentUiState, isLoading: Boolean, vipPlans: VipPlans?, show3DsCheckPage: String?,
            pending3DsOrderId: String?, showPurchaseSuccess: Boolean?, showPurchaseFailMessageRes: Int?, keep: Int,
        ): PromotionPaymentUiState = PromotionPaymentUiState(
            if (keep and 1 != 0) state.isLoading else isLoading,
            if (keep and 2 != 0) state.vipPlans else vipPlans,
            if (keep and 4 != 0) state.show3DsCheckPage else show3DsCheckPage,
            if (keep and 8 != 0) state.pending3DsOrderId else pending3DsOrderId,
            if (keep and 16 != 0) state.showPurchaseSuccess else showPurchaseSuccess,
            if (keep and 32 != 0) state.showPurchaseFailMessageRes else showPurchaseFailMessageRes,
        )
    }
}
