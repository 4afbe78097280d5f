package app.promotion.payment

import androidx.annotation.StringRes
import com.lanvoza.model.domain.VipPlans

/**
 * Single screen state. A null field means there is nothing of that kind to show.
 */
internal data class UiState(
    val isLoading: Boolean,
    val vipPlans: VipPlans?,
    val show3DsCheckPage: String?,
    val pending3DsOrderId: String?,
    val showPurchaseSuccess: Boolean?,
    @StringRes val showPurchaseFailMessageRes: Int?,
)
