package app.landalio.filter

import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.VehicleCategory

/**
 * The vehicle filter of the map: one kind per category. The lists may be null; only CarFilter
 * carries chosen energy types, seat types and models.
 */
sealed interface VehicleFilter {
    val category: VehicleCategory
    val energyType: List<String>?
    val seatsType: List<String>?
    val models: List<LandalioVehicleModel>?
    val bookingType: StartMode
}
