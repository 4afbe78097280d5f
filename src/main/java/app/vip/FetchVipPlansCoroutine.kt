/*
 * Fetches VIP plans and returns null on failure, after clearing isLoading and passing the error to
 * handleError.
 */
package app.vip

import com.lanvoza.model.domain.VipPlans
import kotlinx.coroutines.flow.update

internal suspend fun VipViewModel.fetchVipPlansCoroutine(): VipPlans? {
    val result = paymentRepository.fetchVipPlans()
    result.onFailure {
        uiState.update { state -> state.copy(isLoading = false) }

        handleError(it)
    }
    return result.getOrNull()
}
