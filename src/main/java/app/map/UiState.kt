/*
 * Describes what the map screen shows as one immutable value: which overlay buttons are visible,
 * an optional snackbar error, and the current reservation, filter and search settings. No field
 * has a default, so every field must be given on construction.
 */
package app.map

import app.landalio.filter.VehicleFilter
import com.lanvoza.model.domain.LandalioReservation
import com.lanvoza.model.domain.landalio.LandalioSearchSetting

data class UiState(
    val topSnackBarMessage: RentalErrorType?,
    val showLanraTecButton: Boolean,
    val showNotificationButton: Boolean,
    val showMyLocationButton: Boolean,
    val showLandalioHistoryButton: Boolean,
    val landalioReservingOrder: LandalioReservation?,
    val lastReturnPhotoUrl: String?,
    val enableScooterSearch: Boolean,
    val mapFilter: VehicleFilter?,
    val landalioSearchSetting: LandalioSearchSetting?,
)
