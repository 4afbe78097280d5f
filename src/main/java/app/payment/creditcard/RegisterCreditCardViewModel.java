package app.payment.creditcard;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;
import app.paging.DispatchHolder;

import Kf.Z_2;
import Kf.f0_2;
import Kf.s0_2;

public final class RegisterCreditCardViewModel extends ViewModel {
    public final AnalyticsEventLogger cardApi;
    public final DispatchHolder cardRepository;
    public final ErrorMapper navigator;
    public final s0_2 mutableState;
    public final Z_2 state;
    public final UserRemoteRepository useCase;

    public RegisterCreditCardViewModel(UserRemoteRepository userRemoteRepository, AnalyticsEventLogger analyticsEventLogger, DispatchHolder dispatchHolder, ErrorMapper errorMapper) {
        this.useCase = userRemoteRepository;
        this.cardApi = analyticsEventLogger;
        this.cardRepository = dispatchHolder;
        this.navigator = errorMapper;
        // state is built from this same flow object, so both fields see one value, starting as
        // PaymentUiState(false, null, null).
        s0_2 stateFlowCreate = f0_2.c(new PaymentUiState(false, null, null));
        this.mutableState = stateFlowCreate;
        this.state = new Z_2(stateFlowCreate);
    }
}
