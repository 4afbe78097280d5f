/*
 * Holds the documents screen's state as a flow that starts with every flag false, and exposes it
 * read-only together with the error mapper.
 */
package documents;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;

import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;

import flow.StateFlowFactory;

public final class DocumentsViewModel extends ViewModel {
    public final UserRemoteRepository repository;
    public final ErrorMapper errorMapper;
    public final MutableStateFlow mutableUiState;
    public final StateFlow uiState;
    /** The names DocumentsFragment reads these by: state (= uiState) and messages (the error mapper, whose events it shows). */
    public final StateFlow state;
    public final ErrorMapper messages;

    public DocumentsViewModel(UserRemoteRepository userRemoteRepository, ErrorMapper errorMapper) {
        this.repository = userRemoteRepository;
        this.errorMapper = errorMapper;
        // Starting with every flag false means both items begin unchecked and next begins
        // disabled.
        this.mutableUiState = StateFlowFactory.mutableStateFlow(new UiState(false, false, false));
        // Read-only view, so that only this class can push new states.
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableUiState);
        this.state = this.uiState;
        this.messages = errorMapper;
    }
}
