package app.payment3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.core.SessionManager2;

import app.di.ErrorMapper;

public final class PaymentViewModel extends ViewModel {
    public final MutableStateFlow<PaymentUiState> mutableState;
    public final ErrorMapper repository;
    public final SessionManager2 settings;
    public final StateFlow<PaymentUiState> uiState;

    public PaymentViewModel(ErrorMapper errorMapper, SessionManager2 sessionManager2) {
        this.repository = errorMapper;
        this.settings = sessionManager2;
        // State starts with both fields null; uiState wraps the same flow read-only, so every
        // update to mutableState shows through it.
        MutableStateFlow<PaymentUiState> MutableStateFlow = StateFlowKt.MutableStateFlow(new PaymentUiState(null, null));
        this.mutableState = MutableStateFlow;
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(MutableStateFlow);
    }
}
