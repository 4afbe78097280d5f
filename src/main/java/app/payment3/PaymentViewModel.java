package app.payment3;

import kotlinx.coroutines.flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlowFactory;

import androidx.lifecycle.ViewModel;

import app.core.SessionManager2;

import app.di.ErrorMapper;

public final class PaymentViewModel extends ViewModel {
    public final MutableStateFlow mutableState;
    public final ErrorMapper repository;
    public final SessionManager2 settings;
    public final ReadOnlyStateFlow uiState;

    public PaymentViewModel(ErrorMapper errorMapper, SessionManager2 sessionManager2) {
        this.repository = errorMapper;
        this.settings = sessionManager2;
        // State starts with both fields null; uiState wraps the same flow read-only, so every
        // update to mutableState shows through it.
        MutableStateFlow MutableStateFlow = StateFlowFactory.create(new PaymentUiState(null, null));
        this.mutableState = MutableStateFlow;
        this.uiState = new ReadOnlyStateFlow(MutableStateFlow);
    }
}
