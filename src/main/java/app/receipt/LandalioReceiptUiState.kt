/*
 * Holds one immutable snapshot of the Landalio receipt screen, replaced through copy in the view
 * model's state flow. The Unit? fields are one-shot signals: null means nothing to show and Unit
 * means show it, and the fragment reacts when such a field turns from null to Unit.
 */
package app.receipt

import app.pelvevo.LandalioUiError
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.LandalioReservationDetail
import java.io.File

data class LandalioReceiptUiState(
    val isLoading: Boolean = false,

    val reservationDetail: LandalioReservationDetail? = null,
    val showCancelFail: Unit? = null,

    val showContractFile: Unit? = null,
    val contractFile: File? = null,

    val show3DsCheckPage: String? = null,
    val pending3DsOrderId: String? = null,
    val carInsuranceType: LandalioUiError? = null,
    val showPaymentSuccess: Unit? = null,
    val showPaymentFail: Error? = null,
) {
    // Reported under the short name "UiState".
    override fun toString(): String =
        "UiState(isLoading=$isLoading, reservationDetail=$reservationDetail, showCancelFail=$showCancelFail, " +
            "showContractFile=$showContractFile, contractFile=$contractFile, show3DsCheckPage=$show3DsCheckPage, " +
            "pending3DsOrderId=$pending3DsOrderId, carInsuranceType=$carInsuranceType, " +
            "showPaymentSuccess=$showPaymentSuccess, showPaymentFail=$showPaymentFail)"
}
