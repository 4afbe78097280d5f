package app.landalio.filter

import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.VehicleCategory

/**
 * Stateless singleton for bikes, always booked ahead (SCHEDULE). Energy types, seat types and
 * models are always null, so callers must handle null lists.
 */
data object BikeFilter : VehicleFilter {
    override val category: VehicleCategory = VehicleCategory.BIKE
    override val energyType: List<String>? = null
    override val seatsType: List<String>? = null
    override val models: List<LandalioVehicleModel>? = null
    override val bookingType: StartMode = StartMode.SCHEDULE
}
