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

    /** The state under the name the booking sheet collects it by. */
    public final StateFlow<PaymentUiState> getUiStateFlow() {
        return this.uiState;
    }

    /** Where the booking sheet reads the loaded payment info (its card's last digits). */
    public final SessionManager2 getPaymentRepository() {
        return this.settings;
    }

    /** The payment method page closed: the method picked there is used now; with none picked, the method in use is loaded again. */
    public final void onPaymentMethodResult(com.lanvoza.model.domain.UserPaymentType userPaymentType) {
        if (userPaymentType != null) {
            mutableState.setValue(new PaymentUiState(kotlin.Unit.INSTANCE, userPaymentType));
            return;
        }
        PaymentInfoLoaderKt.loadPaymentInfo(this);
    }
}
