package app.landalio.filter

import com.lanvoza.model.domain.landalio.VehicleCategory
import timber.log.Timber
import kotlinx.coroutines.flow.update

class LoadModelsContinuation (val viewModel: FilterViewModel, val energyType: List<String>?, val seatsType: List<String>?) {
    suspend operator fun invoke() {

        // Always searches cars only. On failure the state keeps its previous models, and the error
        // is passed to c_2.a.e.
        viewModel.repository.searchVehicleModels(
            listOf(VehicleCategory.CAR),
            energyType,
            seatsType
        ).onSuccess { models ->
            viewModel.state.update { it.copy(vehicleModels = models) }
        }.onFailure { re ->
            Timber.a.e(re)
        }
    }
}
