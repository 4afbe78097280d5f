/*
 * Immutable page state: the loaded page info, flags for the RFID and car guide screens, the extra
 * command to report as success or warning, and an error code; every field is nullable.
 */
package app.pelvevo

import com.lanvoza.model.domain.PelveVoPageInfo

data class PelveVoUiState(
    val pelveVoPageInfo: PelveVoPageInfo?,
    val autoShowRfid: Boolean?,
    val autoShowCarGuide: Boolean?,
    val skipCarGuide: Boolean?,
    val showActionSuccess: PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand?,
    val showActionWarning: PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand?,
    val showError: Int?,
) {
    /**
     * Prints under the name UiState rather than the class name.
     */
    override fun toString(): String {
        return "UiState(pelveVoPageInfo=" + pelveVoPageInfo + ", autoShowRfid=" + autoShowRfid +
            ", autoShowCarGuide=" + autoShowCarGuide + ", skipCarGuide=" + skipCarGuide +
            ", showActionSuccess=" + showActionSuccess + ", showActionWarning=" + showActionWarning +
            ", showError=" + showError + ")"
    }
}
