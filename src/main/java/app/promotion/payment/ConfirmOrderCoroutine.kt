/*
 * Confirms the given order through the settings repository and awaits its Rx result. Either
 * outcome clears loading and the pending 3-D Secure order id, and only success sets the
 * purchase-success flag.
 */
package app.promotion.payment

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.await

internal suspend fun PromotionPaymentViewModel.confirmOrderCoroutine(orderId: String) {
    val result = runCatching {
        settingsRepository.confirmOrder(orderId).await()
    }

    result.onFailure { error ->
        mutableState.update { state ->
            state.copy(
                isLoading = false, pending3DsOrderId = null
            )
        }
        handleError(error)
        // Returning here stops the success update below from also running after a failure.
        return
    }

    mutableState.update { state ->
        state.copy(
            isLoading = false, pending3DsOrderId = null, showPurchaseSuccess = true
        )
    }
}
