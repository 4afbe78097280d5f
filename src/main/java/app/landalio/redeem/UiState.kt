/*
 * The snapshot the redeem screen renders: the loading flag, the redeemed vehicles and any
 * successful rent.
 */
package app.landalio.redeem

import com.lanvoza.model.domain.RentTourResult
import com.lanvoza.model.domain.landalio.LandalioRedeemResult

data class UiState(
    val isLoading: Boolean,
    val landalioRedeemResult: LandalioRedeemResult?,
    val rentSuccessResult: RentTourResult?,
)
