/*
 * Runs one of two view-model actions chosen by index: 0 clears flags in the UI state, while 1 and
 * every other value call reload.
 */
package app.history;

import app.receipt.PickupViewModel;
import app.receipt.RentDetailUiState;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentHistoryRefresh
implements Function0 {
    public final int index;
    public final PickupViewModel owner;

    public RentHistoryRefresh(PickupViewModel pickupViewModel, int n) {
        this.index = n;
        this.owner = pickupViewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        if (n != 0) {
            // Both non-zero branches do the same thing, so index 1 and, say, 5 behave identically.
            if (n != 1) {
                this.owner.reload();
                return Unit.INSTANCE;
            }
            this.owner.reload();
            return Unit.INSTANCE;
        }
        MutableStateFlow uiState = this.owner.uiState;
        Object value;
        // Retries until compareAndSet succeeds against the value just read, so a concurrent update
        // is not overwritten by a stale copy.
        while (!uiState.compareAndSet(value = uiState.getValue(),
                RentDetailUiState.copy((RentDetailUiState)value, false, false, null, null, null, null, null, null, 495))) {}
        return Unit.INSTANCE;
    }
}
