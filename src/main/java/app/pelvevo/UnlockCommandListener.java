package app.pelvevo;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.core.UpdateCallback;

import com.lanvoza.model.domain.PelveVoPageInfo;

public final class UnlockCommandListener implements UpdateCallback {

    public final PelveVoViewModel viewModel;

    public UnlockCommandListener(PelveVoViewModel pelveVoViewModel) {
        this.viewModel = pelveVoViewModel;
    }

    @Override // app.core.UpdateCallback
    public final void onStatus(int i) {
    }

    @Override // app.core.UpdateCallback
    public final void showErrorCode(int i) {
        PelveVoViewModel.setErrorCode(this.viewModel, i);
    }

    @Override // app.core.UpdateCallback
    public final void onSuccess() {
        PelveVoViewModel pelveVoViewModel = this.viewModel;
        PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand extraCommand = PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.UNLOCK;
        MutableStateFlow mutableStateFlow = pelveVoViewModel.uiState;
        Object value;
        // Retries until l() accepts a copy built from the value just read. UNLOCK goes into the
        // fifth slot with 111, the slot clearSucceededCommand resets.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.l(value, PelveVoUiState.copy((PelveVoUiState) value, null, null, null, null, extraCommand, null, null, 111)));
    }

    @Override // app.core.UpdateCallback
    public final void onResult(int i, boolean z, String str) {
        // The arguments are not read; UNLOCK is also written to the slot that setExtraCommand
        // fills.
        PelveVoViewModel.setExtraCommand(this.viewModel, PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.UNLOCK);
    }
}
