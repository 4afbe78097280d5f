/*
 * Holds a LandalioService and an ErrorMapper and exposes its availability UI state as a read-only
 * StateFlow.
 */
package app.pelvevo;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.data.continuations.LandalioService;
import app.di.ErrorMapper;

public final class LandalioViewModel extends androidx.lifecycle.ViewModel {

    public final LandalioService repository;
    public final ErrorMapper landalioSource;
    public final MutableStateFlow<AvailabilityUiState> mutableState;
    public final kotlinx.coroutines.flow.StateFlow<AvailabilityUiState> state;

    public LandalioViewModel(LandalioService repository, ErrorMapper landalioSource) {
        this.repository = repository;
        this.landalioSource = landalioSource;
        // Starts as AvailabilityUiState(false, null); state is built over this same mutableState.
        this.mutableState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new AvailabilityUiState(false, null));
        // Readers use state; writes must go through mutableState, because asStateFlow gives no
        // setter and reflects every change made to mutableState.
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableState);
    }
}
