/*
 * Submits a purchase for planId with isLoading set while it runs. Success sets cancelTrialSuccess,
 * which the panel fragment observes; failure clears isLoading and goes to handleError.
 */
package app.vip

import kotlinx.coroutines.flow.update

internal suspend fun VipViewModel.purchaseSubscriptionCoroutine(
    planId: String
) {
    uiState.update { it.copy(isLoading = true) }

    paymentRepository.submitRequest(planId)
        .onSuccess {
            uiState.update {
                it.copy(
                    isLoading = false,
                    cancelTrialSuccess = true,
                )
            }
        }.onFailure {
            uiState.update {
                it.copy(isLoading = false)
            }

            handleError(it)
        }
}
