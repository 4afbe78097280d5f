/*
 * Screen state for card registration: a loading flag, the payment SDK error code and the payment
 * page URL.
 */
package app.payment.creditcard

data class PaymentUiState(
    val isLoading: Boolean,
    val tappayErrorStatus: Int?,
    val paymentUrl: String?
) {
    override fun toString(): String =
        "UiState(isLoading=$isLoading, tappayErrorStatus=$tappayErrorStatus, paymentUrl=$paymentUrl)"
}
