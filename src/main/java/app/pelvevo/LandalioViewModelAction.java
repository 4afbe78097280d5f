/*
 * No-argument callback that runs one view-model action chosen by kind: clear the location, start a
 * car status check and clear the location, clear the signature, or clear the dialog.
 */
package app.pelvevo;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LandalioViewModelAction implements Function0 {
    /**
     * 0 clears the location, 1 starts the status check and clears the location, 2 and 3 clear the
     * signature, and any other value clears the dialog.
     */
    public final int kind;
    public final LandalioViewModel2 viewModel;

    public LandalioViewModelAction(LandalioViewModel2 landalioViewModel2, int n) {
        this.kind = n;
        this.viewModel = landalioViewModel2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.clearLocation();
                return Unit.INSTANCE;
            case 1: {
                LandalioViewModel2 viewModel = this.viewModel;
                // launch returns without waiting, so clearLocation on the next line does not wait
                // for the status check to finish.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CheckCarStatusCoroutine(viewModel, null));
                viewModel.clearLocation();
                return Unit.INSTANCE;
            }
            case 2:
                this.viewModel.clearSignature();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.clearSignature();
                return Unit.INSTANCE;
            default:
                this.viewModel.clearDialog();
                return Unit.INSTANCE;
        }
    }
}
