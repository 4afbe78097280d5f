package app.pelvevo;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.core.PreferenceStore;
import app.core.RentManager;
import app.data.continuations.LandalioService;

import com.lanvoza.model.domain.PelveVoPageInfo;

public final class PelveVoViewModel extends androidx.lifecycle.ViewModel {
    public final LandalioService service;
    public final RentManager rentManager;
    public final PreferenceStore preferenceStore;
    public final MutableStateFlow uiState;
    public final kotlinx.coroutines.flow.StateFlow state;
    public Job pollingJob;

    public PelveVoViewModel(LandalioService service, RentManager rentManager, PreferenceStore preferenceStore) {
        this.service = service;
        this.rentManager = rentManager;
        this.preferenceStore = preferenceStore;
        // Starts with all seven state values null.
        this.uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PelveVoUiState(null, null, null, null, null, null, null));
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.uiState);
    }

    /**
     * Loops until l() returns true, re-reading getValue() each time so every attempt is built from
     * the current value.
     */
    public static final void setExtraCommand(PelveVoViewModel pelveVoViewModel, PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand extraCommand) {
        MutableStateFlow mutableStateFlow = pelveVoViewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, extraCommand, null, 95))) {
                return;
            }
        }
    }

    /**
     * Puts i in the seventh slot with 63; the other slots come from the current value.
     */
    public static final void setErrorCode(PelveVoViewModel pelveVoViewModel, int i) {
        MutableStateFlow mutableStateFlow = pelveVoViewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, null, i, 63))) {
                return;
            }
        }
    }

    /**
     * Nulls the slot that the lock and unlock listeners fill in onSuccess, using the same 111.
     */
    public final void clearSucceededCommand() {
        MutableStateFlow mutableStateFlow = this.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, null, null, 111))) {
                return;
            }
        }
    }

    /**
     * Nulls the slot that setExtraCommand fills, using the same 95.
     */
    public final void clearExtraCommand() {
        MutableStateFlow mutableStateFlow = this.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, null, null, 95))) {
                return;
            }
        }
    }

    public final void startPolling() {
        Job jobHandle = this.pollingJob;
        if (jobHandle != null) {
            // The previous job is passed to Hf.q0_2.a before a new one is started.
            kotlinx.coroutines.Job.DefaultImpls.a(jobHandle);
        }
        // Cleared first, so if v() throws, no reference to the old job remains.
        this.pollingJob = null;
        this.pollingJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PelveVoPollingTask(this, null));
    }
}
