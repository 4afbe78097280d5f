/*
 * Holds the pass panel's UI state in a MutableStateFlow and exposes it read-only through a
 * StateHolder. The constructor builds an all-default state, then starts panel loading, terms
 * loading and profile loading as coroutines in the view model scope. Each state change here
 * replaces the whole value through a compare-and-set loop on a copy. The two consume methods reset
 * groups of fields selected by a mask.
 */
package app.plans;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.events.AnalyticsEventLogger;
import app.core.ScooterRepository;
import app.core.SessionManager2;
import app.core.VipSubscriptionController;
import app.data.continuations.TermsRepository;
import app.data.continuations.UserRemoteRepository;
import app.data.continuations.VipRepository;
import app.di.ErrorMapper;
import kotlinx.coroutines.flow.MutableStateFlow;
import fr.StateHolder;
import l9.MutableStateFactory;
import app.input.TaggedHolder;
import coroutines.CoroutineLauncher;

public final class WemoPassPanelViewModel extends ViewModel {
    public final ScooterRepository accountRepository;
    public final AnalyticsEventLogger analytics;
    public final VipRepository cardRepository;
    public final VipSubscriptionController discountRepository;
    public final TermsRepository planRepository;
    public final UserRemoteRepository paymentRepository;
    public final ErrorMapper resourceProvider;
    public final TaggedHolder preferences;
    /**
     * Within these files it is written only through compare-and-set loops, here and in
     * RegisterResultListener, so concurrent updates do not overwrite each other.
     */
    public final MutableStateFlow<UiState> uiState;
    public final StateHolder<UiState> uiStateFlow;
    public final SessionManager2 vipRepository;

    public WemoPassPanelViewModel(ScooterRepository scooterRepository, TermsRepository termsRepository, UserRemoteRepository userRemoteRepository, VipRepository vipRepository, SessionManager2 sessionManager2, VipSubscriptionController vipSubscriptionController, AnalyticsEventLogger analyticsEventLogger, TaggedHolder taggedHolder, ErrorMapper errorMapper) {
        this.accountRepository = scooterRepository;
        this.planRepository = termsRepository;
        this.paymentRepository = userRemoteRepository;
        this.cardRepository = vipRepository;
        this.vipRepository = sessionManager2;
        this.discountRepository = vipSubscriptionController;
        this.analytics = analyticsEventLogger;
        this.preferences = taggedHolder;
        this.resourceProvider = errorMapper;
        // The initial state is false, null or 0L in every field.
        MutableStateFlow<UiState> stateFlow = MutableStateFactory.create(new UiState(false, null, null, null, null, null, null, null, null, false, 0L, null, null, null, null, null, null, null, null));
        this.uiState = stateFlow;
        this.uiStateFlow = new StateHolder<>(stateFlow);
        // The coroutines are launched without awaiting one another, so terms and profile loading
        // do not wait for the panel data to finish.
        loadPanelData();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadTermsAction(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadProfileAction(this, null), 3);
    }

    /**
     * Errors are passed straight to the ErrorMapper, which does the handling.
     */
    public final void handleError(Throwable error) {
        this.resourceProvider.handleError(error);
    }

    public final void consumeResult() {
        MutableStateFlow<UiState> stateFlow;
        UiState value;
        // The mask selects which fields of the copy fall back to their defaults
        do {
            stateFlow = this.uiState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), UiStateCopy.copy(value, false, null, null, null, null, null, null, null, null, false, 0L, null, null, null, null, null, null, null, null, 311295)));
    }

    public final void loadPanelData() {
        // Status loading and user-state refresh are launched side by side; RegisterResultListener
        // calls this again when a result asks for a reload.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadStatusAction(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RefreshUserStateAction(this, null), 3);
    }

    public final void consumeWarning() {
        MutableStateFlow<UiState> stateFlow;
        UiState value;
        // Same retry loop as consumeResult, with a different mask so a different set of fields is
        // reset.
        do {
            stateFlow = this.uiState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), UiStateCopy.copy(value, false, null, null, null, null, null, null, null, null, false, 0L, null, null, null, null, null, null, null, null, 509951)));
    }
}
