package app.landalio.filter;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.continuations.LandalioService;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

import com.lanvoza.model.domain.landalio.EnergyType;
import com.lanvoza.model.domain.landalio.SeatsType;
import com.lanvoza.model.domain.landalio.VehicleCategory;

public final class FilterViewModel extends ViewModel {

    public final LandalioService repository;

    public final MutableStateFlow state;

    public final StateFlow<UiState> stateFlow;

    /** The running model search; a new one cancels it. */
    public kotlinx.coroutines.Job modelsJob;

    public FilterViewModel(LandalioService landalioService) {
        this.repository = landalioService;
        MutableStateFlow mutableStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new UiState(ScooterFilter.INSTANCE, null));
        this.state = mutableStateFlow;
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateFlow);
    }

    // Bits 1 and 2 of mask replace the matching list with an empty one.
    public static void refresh(FilterViewModel filterViewModel, List energyTypes, List seatsTypes, int mask) {
        // For example, mask = 3 ignores both lists, and mask = 1 keeps only seatsTypes.
        List energy = (mask & 1) != 0 ? EmptyList.INSTANCE : energyTypes;
        List seats = (mask & 2) != 0 ? EmptyList.INSTANCE : seatsTypes;
        filterViewModel.getClass();
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        LoadModelsContinuation.launch(filterViewModel, energy, seats);
    }

    public final void applyFilter(VehicleFilter vehicleFilter) {
        MutableStateFlow mutableStateFlow = this.state;
        UiState filterUiState = ((UiState) mutableStateFlow.getValue()).copy(vehicleFilter, ((UiState) mutableStateFlow.getValue()).getVehicleModels());
        // The new filter is stored before the models check, so that check reads the updated state.
        mutableStateFlow.setValue(filterUiState);
        // Car models are loaded the first time the car filter is chosen.
        if (((UiState) mutableStateFlow.getValue()).getVehicleModels() == null && (vehicleFilter instanceof CarFilter)) {
            refresh(this, null, null, 3);
        }
    }

    /** The filter the screen opens on; its edits start from it. */
    public final void setFilter(VehicleFilter vehicleFilter) {
        applyFilter(vehicleFilter);
    }

    /** Drops the unapplied edits: back to the filter the screen opened on. */
    public final void resetFilter(VehicleFilter vehicleFilter) {
        applyFilter(vehicleFilter);
    }

    /** A category chip: that category's filter, with nothing chosen. */
    public final void updateCategory(VehicleCategory category) {
        boolean loaded = ((UiState) state.getValue()).getVehicleModels() != null;
        applyFilter(category == VehicleCategory.CAR ? new CarFilter() : category == VehicleCategory.BIKE ? BikeFilter.INSTANCE : ScooterFilter.INSTANCE);
        if (loaded && category == VehicleCategory.CAR) {
            refresh(this, null, null, 3);
        }
    }

    /** The energy chips: the car filter with [types]; the models offered follow the energy and seat choice. */
    public final void updateEnergyTypes(List<EnergyType> types) {
        CarFilter car = carFilter();
        List<String> energy = new ArrayList<>();
        for (EnergyType type : types) energy.add(type.getRaw());
        state.setValue(((UiState) state.getValue()).copy(new CarFilter(energy, car.getSeatsType(), car.getModels()), ((UiState) state.getValue()).getVehicleModels()));
        refresh(this, energy, car.getSeatsType(), 0);
    }

    /** The seat chips, as [updateEnergyTypes]. */
    public final void updateSeatsTypes(List<SeatsType> types) {
        CarFilter car = carFilter();
        List<String> seats = new ArrayList<>();
        for (SeatsType type : types) seats.add(type.getRaw());
        state.setValue(((UiState) state.getValue()).copy(new CarFilter(car.getEnergyType(), seats, car.getModels()), ((UiState) state.getValue()).getVehicleModels()));
        refresh(this, car.getEnergyType(), seats, 0);
    }

    /** The model chips. */
    public final void updateVehicleModels(List<com.lanvoza.model.domain.landalio.LandalioVehicleModel> models) {
        CarFilter car = carFilter();
        applyFilter(new CarFilter(car.getEnergyType(), car.getSeatsType(), models));
    }

    /** The filter being edited as a car filter (a new one when another category is chosen). */
    private CarFilter carFilter() {
        VehicleFilter filter = ((UiState) state.getValue()).getFilter();
        return filter instanceof CarFilter ? (CarFilter) filter : new CarFilter();
    }
}
