/*
 * Car filter: nullable energy, seat and model choice lists, each empty by default, with the
 * category fixed to CAR and booking mode SCHEDULE.
 */
package app.landalio.filter

import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.VehicleCategory

data class CarFilter(
    override val energyType: List<String>? = emptyList(),
    override val seatsType: List<String>? = emptyList(),
    override val models: List<LandalioVehicleModel>? = emptyList()
) : VehicleFilter {
    override val category: VehicleCategory = VehicleCategory.CAR
    override val bookingType: StartMode = StartMode.SCHEDULE
}
