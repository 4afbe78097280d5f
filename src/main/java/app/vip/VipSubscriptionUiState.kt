package app.vip

import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus

/**
 * Null vipStatus or vipPlans means not loaded yet; a null event field means no pending event.
 */
data class VipSubscriptionUiState(
    val isLoading: Boolean,
    val vipStatus: VipStatus?,
    val vipPlans: VipPlans?,
    val showPurchaseSuccess: Boolean?,
    val showPurchaseFailMessageRes: Int?,
    val cancelTrialSuccess: Boolean?,
) {
    /** This state with the purchase result (success flag and failure message) consumed. */
    fun withoutPurchaseResult(): VipSubscriptionUiState = copy(showPurchaseSuccess = null, showPurchaseFailMessageRes = null)
}
