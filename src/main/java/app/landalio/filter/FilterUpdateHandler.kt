/*
 * Applies filter changes to the view model's shared state. invoke puts a fresh filter for the
 * chosen category in place, which resets any earlier car choices. The three car setters each copy
 * one field of the current CarFilter. Energy and seat changes also ask the view model to refresh,
 * while model changes only update the state.
 */
package app.landalio.filter

import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.VehicleCategory

class FilterUpdateHandler(private val viewModel: FilterViewModel) {
    operator fun invoke(category: VehicleCategory) {
        viewModel.state.value = when (category) {
            VehicleCategory.SCOOTER -> viewModel.state.value.copy(filter = ScooterFilter)
            VehicleCategory.CAR -> viewModel.state.value.copy(filter = CarFilter())
            VehicleCategory.BIKE -> viewModel.state.value.copy(filter = BikeFilter)
        }
    }
    fun onEnergyTypeChanged(energyType: List<String>) {
        // The cast throws ClassCastException unless the current filter is a CarFilter, so
        // invoke(CAR) must have run first.
        viewModel.state.value = viewModel.state.value.copy(filter = (viewModel.state.value.filter as CarFilter).copy(energyType = energyType))
        viewModel.refresh(energyType = energyType)
    }
    fun onSeatsTypeChanged(seatsType: List<String>) {
        viewModel.state.value = viewModel.state.value.copy(filter = (viewModel.state.value.filter as CarFilter).copy(seatsType = seatsType))
        viewModel.refresh(seatsType = seatsType)
    }
    fun onModelsChanged(models: List<LandalioVehicleModel>) {
        viewModel.state.value = viewModel.state.value.copy(filter = (viewModel.state.value.filter as CarFilter).copy(models = models))
    }
}
