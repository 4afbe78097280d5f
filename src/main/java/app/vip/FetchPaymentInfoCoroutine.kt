/*
 * Loads payment info once and returns it as a Result. On failure it also clears isLoading and
 * passes the error to handleError, so callers need not report it again.
 */
package app.vip

import app.util.awaitValue
import app.util.mapFailure
import com.lanvoza.model.domain.PaymentInfo
import kotlinx.coroutines.flow.update

internal suspend fun VipViewModel.fetchPaymentInfoCoroutine(): Result<PaymentInfo> {
    val result = runCatching {
        userRepository.getPaymentInfo().awaitValue()
    }.mapFailure()

    result.onFailure {
        uiState.update { state -> state.copy(isLoading = false) }
        handleError(it)
    }

    return result
}
