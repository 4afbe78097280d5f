package app.landalio.filter

import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.VehicleCategory

/**
 * Stateless singleton. The category is always SCOOTER and the booking type always INSTANT. Energy
 * types, seat types and models are always null.
 */
data object ScooterFilter : VehicleFilter {
    override val category: VehicleCategory = VehicleCategory.SCOOTER
    override val energyType: List<String>? = null
    override val seatsType: List<String>? = null
    override val models: List<LandalioVehicleModel>? = null
    override val bookingType: StartMode = StartMode.INSTANT
}
