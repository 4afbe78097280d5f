/*
 * Holds one immutable snapshot of the rent detail screen's state. showPaymentSuccess is a one-shot
 * Unit? flag, and showOpenTrunkResult has three states: null before any trunk attempt, then true
 * or false after one.
 */
package app.receipt

import com.lanvoza.model.domain.RentDetail

data class RentDetailUiState(
    val isTransaction: Boolean = false,
    val isLoading: Boolean = false,
    val show3DsCheckPage: String? = null,
    val pending3DsOrderId: String? = null,
    val showPaymentSuccess: Unit? = null,
    val showPaymentFail: String? = null,
    val rentDetail: RentDetail? = null,
    val openTrunkButtonEnabled: Boolean = false,
    val showOpenTrunkResult: Boolean? = null,
) {
    // Reported under the short name "UiState".
    override fun toString(): String =
        "UiState(isTransaction=$isTransaction, isLoading=$isLoading, show3DsCheckPage=$show3DsCheckPage, " +
            "pending3DsOrderId=$pending3DsOrderId, showPaymentSuccess=$showPaymentSuccess, " +
            "showPaymentFail=$showPaymentFail, rentDetail=$rentDetail, " +
            "openTrunkButtonEnabled=$openTrunkButtonEnabled, showOpenTrunkResult=$showOpenTrunkResult)"
}
