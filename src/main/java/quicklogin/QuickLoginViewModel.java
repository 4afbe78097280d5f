/*
 * Holds the quick-login screen state: the injected repository, component container and error
 * mapper, plus a UiState kept in a MutableStateFlow and exposed read-only through uiStateFlow.
 */
package quicklogin;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.di.ErrorMapper;

import app.data.continuations.UserRemoteRepository;

import app.authentication.ComponentContainer;

public final class QuickLoginViewModel extends ViewModel {
    public final ComponentContainer cache;
    public final ErrorMapper api;
    /**
     * Writable holder of the current UiState, which uiStateFlow reads from.
     */
    public final MutableStateFlow<UiState> uiState;
    public final StateFlow<UiState> uiStateFlow;
    public final UserRemoteRepository sessionStore;

    public QuickLoginViewModel(UserRemoteRepository userRemoteRepository, ComponentContainer componentContainer, ErrorMapper errorMapper) {
        this.sessionStore = userRemoteRepository;
        this.cache = componentContainer;
        this.api = errorMapper;
        // Verification starts from UiState(false, null): not loading, no result yet.
        this.uiState = StateFlowKt.MutableStateFlow(new UiState(false, null));
        // asStateFlow wraps this same flow, so writes to uiState show up in uiStateFlow, and
        // observers get a type without the mutable setters.
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
    }
}
