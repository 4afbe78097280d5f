/*
 * Holds the payment setup screen's loading flag and its nullable update-success result.
 */
package app.payment.setup

data class UiState(
    val isLoading: Boolean,
    val isUpdatePaymentsSuccess: Boolean?
)
