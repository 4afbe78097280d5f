/*
 * Screen state for plan purchase. PurchaseStateUpdateJob sets purchaseFail to purchaseError !=
 * null.
 */
package app.ui3

import com.lanvoza.model.domain.TimePlan

data class PurchaseUiState(
    val purchaseError: RideAccessError? = null,
    val purchaseFail: Boolean = false,
    val plans: List<TimePlan>? = null,
    val selectedPlan: TimePlan? = null,
    val isLoading: Boolean = false,
)
