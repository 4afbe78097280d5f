package app.payment.creditcard;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;
import app.paging.DispatchHolder;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RegisterCreditCardViewModel extends ViewModel {
    public final AnalyticsEventLogger cardApi;
    public final DispatchHolder cardRepository;
    public final ErrorMapper navigator;
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final UserRemoteRepository useCase;

    public RegisterCreditCardViewModel(UserRemoteRepository userRemoteRepository, AnalyticsEventLogger analyticsEventLogger, DispatchHolder dispatchHolder, ErrorMapper errorMapper) {
        this.useCase = userRemoteRepository;
        this.cardApi = analyticsEventLogger;
        this.cardRepository = dispatchHolder;
        this.navigator = errorMapper;
        // state is built from this same flow object, so both fields see one value, starting as
        // PaymentUiState(false, null, null).
        MutableStateFlow stateFlowCreate = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PaymentUiState(false, null, null));
        this.mutableState = stateFlowCreate;
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlowCreate);
    }
}
