package app.landalio.filter

import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.model.domain.landalio.EnergyType
import com.lanvoza.model.domain.landalio.SeatsType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.flow.update

class LoadModelsContinuation (val viewModel: FilterViewModel, val energyType: List<String>?, val seatsType: List<String>?) {
    suspend operator fun invoke() {

        // Always searches cars only. On failure the state keeps its previous models, and the error
        // is passed to Timber.e.
        viewModel.repository.searchVehicleModels(
            listOf(VehicleCategory.CAR),
            energyType?.mapNotNull { raw -> EnergyType.entries.firstOrNull { it.raw == raw } },
            seatsType?.mapNotNull { raw -> SeatsType.entries.firstOrNull { it.raw == raw } }
        ).onSuccess { models ->
            viewModel.state.update { (it as UiState).copy(vehicleModels = models) }
        }.onFailure { re ->
            Timber.e(re)
        }
    }

    companion object {
        /** Loads the car models for the raw energy/seat type values in the view model's scope (cancelled with it). */
        @JvmStatic
        fun launch(viewModel: FilterViewModel, energyType: List<String>?, seatsType: List<String>?) {
            viewModel.modelsJob?.cancel()
            viewModel.modelsJob = viewModel.viewModelScope.launch { LoadModelsContinuation(viewModel, energyType, seatsType)() }
        }
    }
}
