/*
 * Holds the fragment-facing state: a one-shot refresh marker that is Unit when a refresh is
 * pending and null once handled, plus the current payment type.
 */
package app.payment3

import com.lanvoza.model.domain.UserPaymentType

data class PaymentUiState(
    val refreshPaymentInfo: Unit?,
    val currentUserPaymentType: UserPaymentType?,
) {

    override fun toString(): String {
        return "UiState(refreshPaymentInfo=$refreshPaymentInfo, currentUserPaymentType=$currentUserPaymentType)"
    }
}
