/*
 * Runs a VIP subscription update through the repository, setting isLoading in the UI state before
 * the call and clearing it on both success and failure.
 */
package app.vip

import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.update

private val VipViewModel._uiState get() = uiState

suspend fun VipViewModel.subscribeCoroutine(renewing: Boolean, planId: String, paymentType: UserPaymentType) {
    _uiState.update { it.copy(isLoading = true) }
    val result = vipRepository.updateVipSubscription(renewing, planId, paymentType)
    result.onSuccess { subscription ->
        val updatedVip = _uiState.value.vipStatus?.copy(subscription = subscription)
        _uiState.update { it.copy(isLoading = false, vipStatus = updatedVip) }
    }.onFailure { throwable ->
        _uiState.update { it.copy(isLoading = false) }
        handleError(throwable)
    }
}
