/*
 * Fetches VIP status from vipRepository; on failure it clears isLoading, calls handleError and
 * returns null.
 */
package app.vip

import com.lanvoza.model.domain.VipStatus
import kotlinx.coroutines.flow.update

internal suspend fun VipViewModel.fetchVipStatusCoroutine(): VipStatus? {
    val result = vipRepository.getVipStatus()

    result.onFailure {
        uiState.update { state -> state.copy(isLoading = false) }
        handleError(it)
    }
    return result.getOrNull()
}
