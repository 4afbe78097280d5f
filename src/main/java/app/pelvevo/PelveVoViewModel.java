package app.pelvevo;

import Hf.N0_2;

import Kf.s0_2;

import app.core.PreferenceStore;
import app.core.RentManager;
import app.data.continuations.LandalioService;

import com.lanvoza.model.domain.PelveVoPageInfo;

public final class PelveVoViewModel extends androidx.lifecycle.q0_2 {
    public final LandalioService service;
    public final RentManager rentManager;
    public final PreferenceStore preferenceStore;
    public final s0_2 uiState;
    public final Kf.Z_2 state;
    public N0_2 pollingJob;

    public PelveVoViewModel(LandalioService service, RentManager rentManager, PreferenceStore preferenceStore) {
        this.service = service;
        this.rentManager = rentManager;
        this.preferenceStore = preferenceStore;
        // Starts with all seven state values null.
        this.uiState = Kf.f0_2.c(new PelveVoUiState(null, null, null, null, null, null, null));
        this.state = new Kf.Z_2(this.uiState);
    }

    /**
     * Loops until l() returns true, re-reading getValue() each time so every attempt is built from
     * the current value.
     */
    public static final void setExtraCommand(PelveVoViewModel pelveVoViewModel, PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand extraCommand) {
        s0_2 mutableStateFlow = pelveVoViewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.l(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, extraCommand, null, 95))) {
                return;
            }
        }
    }

    /**
     * Puts i in the seventh slot with 63; the other slots come from the current value.
     */
    public static final void setErrorCode(PelveVoViewModel pelveVoViewModel, int i) {
        s0_2 mutableStateFlow = pelveVoViewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.l(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, null, i, 63))) {
                return;
            }
        }
    }

    /**
     * Nulls the slot that the lock and unlock listeners fill in onSuccess, using the same 111.
     */
    public final void clearSucceededCommand() {
        s0_2 mutableStateFlow = this.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.l(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, null, null, 111))) {
                return;
            }
        }
    }

    /**
     * Nulls the slot that setExtraCommand fills, using the same 95.
     */
    public final void clearExtraCommand() {
        s0_2 mutableStateFlow = this.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.l(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, null, null, null, 95))) {
                return;
            }
        }
    }

    public final void startPolling() {
        N0_2 jobHandle = this.pollingJob;
        if (jobHandle != null) {
            // The previous job is passed to Hf.q0_2.a before a new one is started.
            Hf.q0_2.a(jobHandle);
        }
        // Cleared first, so if v() throws, no reference to the old job remains.
        this.pollingJob = null;
        this.pollingJob = Hf.K_2.v(androidx.lifecycle.k0_2.l(this), null, null, new PelveVoPollingTask(this, null), 3);
    }
}
