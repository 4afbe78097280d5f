/*
 * On invoke, either shows a dialog flag or runs a zone check. If the captured boolean state is
 * true, it sets dialogVisible to true and returns; otherwise it calls
 * viewModel.checkScooterZone(false). Both index branches behave the same.
 */
package app.parking;

import app.map.MapPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrunkAlertDismissLambda implements Function0 {
    public final androidx.compose.runtime.MutableState dialogVisible;
    public final int index;
    /**
     * Must hold a non-null Boolean; a null value throws NullPointerException on unboxing.
     */
    public final androidx.compose.runtime.MutableState state;
    public final MapPresenter viewModel;

    public TrunkAlertDismissLambda(MapPresenter viewModel, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState dialogVisible, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.state = state;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    this.dialogVisible.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                // Reached only when state is false, so the zone check and the dialog never both
                // happen in one call.
                this.viewModel.checkScooterZone(false);
                return Unit.INSTANCE;
            default:
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    this.dialogVisible.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                this.viewModel.checkScooterZone(false);
                return Unit.INSTANCE;
        }
    }
}
