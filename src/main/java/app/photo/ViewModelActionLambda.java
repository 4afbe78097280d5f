/*
 * Runs one of two view model actions as a Function0, picked by $primary. 0 updates the view
 * model's UI state in place. Any other value calls submit(false), whereas ClearCacheAndNavigate
 * calls submit(true) for the return stage.
 */
package app.photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionLambda implements Function0 {
    public final int $primary;
    public final InspectionPhotoViewModel viewModel;

    public ViewModelActionLambda(InspectionPhotoViewModel inspectionPhotoViewModel, int i) {
        this.$primary = i;
        this.viewModel = inspectionPhotoViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$primary) {
            case 0:
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                Object value;
                // Retry the compare-and-set with a fresh value until it succeeds
                do {
                    // The replacement is copy$default of the value just read. If another writer
                    // changes the state between getValue and compareAndSet, the copy is rebuilt
                    // from the newer value.
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, UiState.copy$default((UiState) value, false, null, false, null, false, null, null, 191)));
                return Unit.INSTANCE;
            default:
                this.viewModel.submit(false);
                return Unit.INSTANCE;
        }
    }
}
