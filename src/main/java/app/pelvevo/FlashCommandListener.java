/*
 * Receives the outcome of rentManager.flashScooter. An error code goes to the view model's
 * showError slot through setErrorCode. Any onResult, whatever its arguments, marks FLASH through
 * setExtraCommand as the command that relaunchJob resends. onStatus and onSuccess do nothing, so a
 * flash never fills the success slot.
 */
package app.pelvevo;

import app.core.UpdateCallback;

import com.lanvoza.model.domain.PelveVoPageInfo;

public final class FlashCommandListener implements UpdateCallback {

    public final PelveVoViewModel viewModel;

    public FlashCommandListener(PelveVoViewModel pelveVoViewModel) {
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
    }

    @Override // app.core.UpdateCallback
    public final void onResult(int i, boolean z, String str) {
        PelveVoViewModel.setExtraCommand(this.viewModel, PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand.FLASH);
    }
}
