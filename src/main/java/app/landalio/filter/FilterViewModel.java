package app.landalio.filter;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.continuations.LandalioService;

import kotlin.collections.EmptyList;

import java.util.List;

public final class FilterViewModel extends ViewModel {

    public final LandalioService repository;

    public final MutableStateFlow state;

    public final StateFlow stateFlow;

    public FilterViewModel(LandalioService landalioService) {
        this.repository = landalioService;
        MutableStateFlow mutableStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new UiState(ScooterFilter.INSTANCE, null));
        this.state = mutableStateFlow;
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateFlow);
    }

    // Bits 1 and 2 of i replace the matching list with an empty one.
    public static void refresh(FilterViewModel filterViewModel, List energyTypes, List seatsTypes, int i) {
        // For example, i = 3 ignores both lists, and i = 1 keeps only seatsTypes.
        List list = (i & 1) != 0 ? EmptyList.INSTANCE : energyTypes;
        List list2 = (i & 2) != 0 ? EmptyList.INSTANCE : seatsTypes;
        filterViewModel.getClass();
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        LoadModelsContinuation.launch(filterViewModel, list, list2);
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
}
