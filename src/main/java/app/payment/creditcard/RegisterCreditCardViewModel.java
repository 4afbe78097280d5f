/*
 * Holds the collaborators for a credit card registration screen together with its PaymentUiState.
 * The state starts from PaymentUiState(false, null, null); mutableState is the writable side and
 * state the read-only view of the same flow. cardSetup carries the SDK card object from the
 * screen's form to the code that needs it.
 */
package app.payment.creditcard;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;
import app.paging.DispatchHolder;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import tech.velreto.tpdirect.api.TPDCard;

public final class RegisterCreditCardViewModel extends ViewModel {
    /**
     * Holds the AnalyticsEventLogger given to the constructor.
     */
    public final AnalyticsEventLogger cardApi;
    public final DispatchHolder cardRepository;
    public final ErrorMapper navigator;
    public final MutableStateFlow<PaymentUiState> mutableState;
    public final StateFlow<PaymentUiState> state;
    public final UserRemoteRepository useCase;
    /** The card payment SDK card of the screen's card form (set when the form is shown). */
    public final CardSetup cardSetup = new CardSetup();

    /** Holds the SDK card the prime is asked from. */
    public static final class CardSetup {
        /**
         * Null until something assigns it; nothing in this class sets it.
         */
        public TPDCard card;
    }

    public RegisterCreditCardViewModel(UserRemoteRepository userRemoteRepository, AnalyticsEventLogger analyticsEventLogger, DispatchHolder dispatchHolder, ErrorMapper errorMapper) {
        this.useCase = userRemoteRepository;
        this.cardApi = analyticsEventLogger;
        this.cardRepository = dispatchHolder;
        this.navigator = errorMapper;
        MutableStateFlow stateFlowCreate = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PaymentUiState(false, null, null));
        this.mutableState = stateFlowCreate;
        // Same flow as mutableState, so writes there reach collectors of state.
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlowCreate);
    }
}
