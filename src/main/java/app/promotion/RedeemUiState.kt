/*
 * Holds the redeem screen's state; a non-null Unit field marks a pending one-shot success event.
 */
package app.promotion

import com.lanvoza.model.domain.PromotionCheck
import com.lanvoza.model.domain.UserStatus

data class RedeemUiState(
    val isProgressing: Boolean,
    val userStatus: UserStatus?,
    val promotionCheck: PromotionCheck?,
    val showCheckSuccess: Unit?,
    val showRedeemCodeSuccess: Unit?,
)
