/*
 * Holds the whole screen state of the reservation flow as one immutable value, which the view
 * model functions replace through copy whenever loading, results or dialogs change.
 */
package app.pelvevo

import android.net.Uri
import com.lanvoza.model.domain.PersonalInfo
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.receipt.CarReceiptInfo
import java.time.LocalDateTime

/**
 * The two license flags are Boolean?, so they have three states, and the no-argument constructor
 * starts them at null rather than false.
 */
data class LandalioUiState(
    val vehicleType: VehicleType?,
    val startAt: LocalDateTime?,
    val endAt: LocalDateTime?,
    val landalioLocation: LandalioLocation?,
    val signatureUri: Uri?,
    val isLoading: Boolean,
    val personalInfo: PersonalInfo?,
    val reservationDetail: LandalioReservationDetail?,
    val showVerifyLicense: Boolean?,
    val showVerifyLicenseFail: Boolean?,
    val carReceiptInfo: CarReceiptInfo?,
    val showPaymentFail: PaymentFailDetail?,
    val carInsuranceType: LandalioUiError?,
) {
    /** The empty state a fresh view model starts with: nothing chosen, not loading, no dialog. */
    constructor() : this(null, null, null, null, null, false, null, null, null, null, null, null, null)

    /** The selected rental location (pickup and return). */
    val rentalLocation: LandalioLocation? get() = landalioLocation

    /**
     * Lists every field by hand under the label UiState, not the class name, so a field added to
     * the constructor shows in logs only if it is also added here.
     */
    override fun toString(): String {
        return "UiState(" +
                "vehicleType=$vehicleType," +
                " startAt=$startAt," +
                " endAt=$endAt," +
                " landalioLocation=$landalioLocation," +
                " signatureUri=$signatureUri," +
                " isLoading=$isLoading," +
                " personalInfo=$personalInfo," +
                " reservationDetail=$reservationDetail," +
                " showVerifyLicense=$showVerifyLicense," +
                " showVerifyLicenseFail=$showVerifyLicenseFail," +
                " carReceiptInfo=$carReceiptInfo," +
                " showPaymentFail=$showPaymentFail," +
                " carInsuranceType=$carInsuranceType)"
    }
}
