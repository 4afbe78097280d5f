/*
 * View model for the VIP subscription panel that holds five injected dependencies and the panel's
 * UI state. The state starts as a VipSubscriptionUiState built from false and five nulls. It is
 * written through the mutable uiState and exposed read-only as uiStateFlow. A
 * LoadVipStateCoroutine is launched in the view model scope as soon as the object is built.
 */
package app.vip;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.core.SessionManager2;
import app.core.VipSubscriptionController;
import app.data.continuations.UserRemoteRepository;
import app.data.continuations.VipRepository;
import app.di.ErrorMapper;

public final class VipViewModel extends ViewModel {
    public final UserRemoteRepository vipRepository;
    public final VipRepository paymentRepository;
    public final SessionManager2 userRepository;
    public final VipSubscriptionController sessionRepository;
    public final ErrorMapper sessionStore;
    public final MutableStateFlow<VipSubscriptionUiState> uiState;
    public final StateFlow<VipSubscriptionUiState> uiStateFlow;

    public VipViewModel(UserRemoteRepository vipRepository, VipRepository paymentRepository, SessionManager2 userRepository, VipSubscriptionController sessionRepository, ErrorMapper sessionStore) {
        this.vipRepository = vipRepository;
        this.paymentRepository = paymentRepository;
        this.userRepository = userRepository;
        this.sessionRepository = sessionRepository;
        this.sessionStore = sessionStore;
        MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new VipSubscriptionUiState(false, null, null, null, null, null));
        this.uiState = state;
        // asStateFlow gives collectors a read-only view of the same state, so only code holding
        // uiState can change it.
        this.uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
        // Launched from the constructor, so loading starts once per view model and is cancelled
        // when the view model scope is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadVipStateCoroutine(this, null));
    }

    /**
     * Passes the throwable unchanged to the ErrorMapper held in sessionStore.
     */
    public final void handleError(Throwable throwable) {
        this.sessionStore.handleError(throwable);
    }
}
