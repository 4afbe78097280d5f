package app.vip;

import Hf.K_2;
import Kf.Z_2;
import Kf.f0_2;
import Kf.s0_2;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.q0_2;

import app.core.SessionManager2;
import app.core.VipSubscriptionController;
import app.data.continuations.UserRemoteRepository;
import app.data.continuations.VipRepository;
import app.di.ErrorMapper;

/**
 * Exposes uiStateFlow over the same uiState it writes, starting from an all-false, all-null state.
 */
public final class VipViewModel extends q0_2 {
    public final UserRemoteRepository vipRepository;
    public final VipRepository paymentRepository;
    public final SessionManager2 userRepository;
    public final VipSubscriptionController sessionRepository;
    public final ErrorMapper sessionStore;
    public final s0_2 uiState;
    public final Z_2 uiStateFlow;

    public VipViewModel(UserRemoteRepository vipRepository, VipRepository paymentRepository, SessionManager2 userRepository, VipSubscriptionController sessionRepository, ErrorMapper sessionStore) {
        this.vipRepository = vipRepository;
        this.paymentRepository = paymentRepository;
        this.userRepository = userRepository;
        this.sessionRepository = sessionRepository;
        this.sessionStore = sessionStore;
        s0_2 state = f0_2.c(new VipSubscriptionUiState(false, null, null, null, null, null));
        this.uiState = state;
        this.uiStateFlow = new Z_2(state);
        // Runs last, after every field is set, because LoadVipStateCoroutine is given this.
        K_2.v(k0_2.l(this), null, null, new LoadVipStateCoroutine(this, null), 3);
    }

    /**
     * Forwards any failure to sessionStore; nothing here updates uiState.
     */
    public final void handleError(Throwable throwable) {
        this.sessionStore.handle(throwable);
    }
}
