/*
 * Holds a request fetcher and a screen state that starts as AbortTransUiState(null); mutableState
 * is the writable side and state the read-only view of it.
 */
package app.payment.creditcard;

import androidx.lifecycle.ViewModel;

import app.data.continuations.RequestFetcher;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConfirmViewModel extends ViewModel {
    public final RequestFetcher repository;
    public final MutableStateFlow<AbortTransUiState> mutableState;
    public final StateFlow<AbortTransUiState> state;

    public ConfirmViewModel(RequestFetcher requestFetcher) {
        this.repository = requestFetcher;
        MutableStateFlow stateFlowCreate = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new AbortTransUiState(null));
        this.mutableState = stateFlowCreate;
        // Both fields wrap the same flow, so any write to mutableState is seen by collectors of
        // state.
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlowCreate);
    }
}
