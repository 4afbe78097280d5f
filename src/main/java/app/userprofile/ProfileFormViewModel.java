package app.userprofile;

import androidx.lifecycle.ViewModel;

import app.data.continuations.UserRemoteRepository;

import app.di.ErrorMapper;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileFormViewModel
extends ViewModel {
    public final MutableStateFlow<UiState> _uiState;
    public final ErrorMapper errorReporter;
    public final UserRemoteRepository repository;
    public final StateFlow<UiState> uiState;

    public ProfileFormViewModel(UserRemoteRepository userRemoteRepository, ErrorMapper errorMapper) {
        this.repository = userRemoteRepository;
        this.errorReporter = errorMapper;
        // The form starts not loading, with both other fields null.
        this._uiState = StateFlowKt.MutableStateFlow(new UiState(false, null, null));
        // A read-only view over the same flow; all writes go through _uiState.
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this._uiState);
    }

    /**
     * Passes the throwable on to errorReporter.
     */
    public final void reportError(Throwable throwable) {
        this.errorReporter.handleError(throwable);
    }
}
