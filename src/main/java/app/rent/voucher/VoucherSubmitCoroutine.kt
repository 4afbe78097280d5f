/*
 * Applies the checked voucher to the current rental and records the outcome in the UI state,
 * clearing the loading flag either way.
 */
package app.rent.voucher

import kotlinx.coroutines.flow.update

suspend fun TrunkViewModel.submitVouchers() {
    val rent = scooterSession.rent
    // Throws if the session has no rent.
    val rentId = rent!!.rentId

    val firstId = uiState.value.checkedVoucher?.firstId

    // Call the repository function
    eventBus.useRebateVouchers(rentId, firstId.orEmpty())
        .onFailure {
            uiState.update { state -> state.copy(isLoading = false, useVoucherSuccess = false) }
            reportError(it)
        }.onSuccess {
            uiState.update { state -> state.copy(isLoading = false, useVoucherSuccess = true) }
        }
}
