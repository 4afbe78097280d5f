/*
 * Receives the outcome of an UNLOCK control command. onSuccess puts UNLOCK in the view model's
 * showActionSuccess slot, onResult marks UNLOCK through setExtraCommand for relaunchJob to resend,
 * and showErrorCode stores the code through setErrorCode; onStatus does nothing.
 */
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
        // Reads the value, copies it with UNLOCK as the fifth argument, then calls compareAndSet.
        // If another writer changed uiState between the read and the set, the loop reads again so
        // that change is not lost. clearSucceededCommand later nulls this slot.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((PelveVoUiState) value).copy(((PelveVoUiState) value).getPelveVoPageInfo(), ((PelveVoUiState) value).getAutoShowRfid(), ((PelveVoUiState) value).getAutoShowCarGuide(), ((PelveVoUiState) value).getSkipCarGuide(), extraCommand, ((PelveVoUiState) value).getShowActionWarning(), ((PelveVoUiState) value).getShowError())));
    }

    @Override // app.core.UpdateCallback
    public final void onResult(int i, boolean z, String str) {
        PelveVoViewModel.setExtraCommand(this.viewModel, PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.UNLOCK);
    }
}
