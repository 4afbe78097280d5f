/*
 * Shows one vehicle as a VehicleItem, marked selected when its id matches the other vehicle's id,
 * and passes that vehicle to the callback when it is chosen.
 */
package app.landalio.redeem

import androidx.compose.runtime.Composable
import com.lanvoza.model.domain.landalio.LandalioRedeemResult

class VehicleSelectionItem(
    private val vehicle: LandalioRedeemResult.Vehicle,
    private val otherVehicle: LandalioRedeemResult.Vehicle?,
    private val onVehicleSelected: (LandalioRedeemResult.Vehicle) -> Unit,
) {
    @Composable
    fun Content() {
        // A null otherVehicle never matches, so the item shows as unselected.
        val isSelected = vehicle.vehicleId == otherVehicle?.vehicleId

        VehicleItem(
            isSelected = isSelected,
            vehicle = vehicle,
            onVehicleSelected = {
                onVehicleSelected.invoke(vehicle)
            }
        )
    }
}
