/*
 * Holds a loading flag and the offered vehicle types, which are null when cleared; toString prints
 * it under the name UiState.
 */
package app.pelvevo

internal data class AvailabilityUiState(
    val isLoading: Boolean,
    val availabilities: List<com.lanvoza.model.domain.VehicleType>?,
) {
    override fun toString(): String {
        return "UiState(isLoading=" + isLoading + ", availabilities=" + availabilities + ")"
    }
}
