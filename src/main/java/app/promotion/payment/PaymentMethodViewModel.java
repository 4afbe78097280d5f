/*
 * Holds the collaborators and the PromotionPaymentUiState for a promotion payment screen. The
 * state begins as false with five nulls, is written through mutableState and read through state,
 * and construction at once starts loading plans and payment info through
 * PromotionPaymentActionsKt. reset is the shared call the screen's actions use to return the state
 * toward its defaults, and handleError hands failures to the ErrorMapper.
 */
package app.promotion.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.events.AnalyticsEventLogger;
import app.core.PromotionAlarmCanceller;
import app.core.ScooterRepository;
import app.core.SessionManager2;
import app.core.VipSubscriptionController;
import app.data.continuations.VipRepository;
import app.di.ErrorMapper;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PaymentMethodViewModel extends ViewModel {
    public final MutableStateFlow<PromotionPaymentUiState> mutableState;
    public final PromotionAlarmCanceller promotionRepository;
    public final VipRepository settingsRepository;
    public final StateFlow<PromotionPaymentUiState> state;
    /** The rider's payment info once loaded (kind-3 holder the sheet's payment row draws from). */
    public app.payment4.PaymentStateHolder paymentInfo;
    public final SessionManager2 userRepository;
    public final AnalyticsEventLogger vipRepository;
    public final VipSubscriptionController walletRepository;
    public final ScooterRepository authRepository;
    public final ErrorMapper errorHandler;

    public PaymentMethodViewModel(ScooterRepository scooterRepository, VipRepository vipRepository, SessionManager2 sessionManager2, VipSubscriptionController vipSubscriptionController, PromotionAlarmCanceller promotionAlarmCanceller, AnalyticsEventLogger analyticsEventLogger, ErrorMapper errorMapper) {
        this.authRepository = scooterRepository;
        this.settingsRepository = vipRepository;
        this.userRepository = sessionManager2;
        this.walletRepository = vipSubscriptionController;
        this.promotionRepository = promotionAlarmCanceller;
        this.vipRepository = analyticsEventLogger;
        this.errorHandler = errorMapper;
        MutableStateFlow stateFlowCreate = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PromotionPaymentUiState(false, null, null, null, null, null));
        this.mutableState = stateFlowCreate;
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlowCreate);
        // Called last so every collaborator field and both state fields are set before the loader
        // runs; moving it earlier would hand the loader a half-built view model.
        PromotionPaymentActionsKt.loadPlansAndPaymentInfo(this);
    }

    /**
     * Delegates without catching, so anything the mapper throws reaches the caller.
     */
    public final void handleError(Throwable error) {
        this.errorHandler.handleError(error);
    }

    public final void reset() {
        MutableStateFlow mutableStateFlow;
        Object value;
        // Retry until the state update wins the compare-and-set
        do {
            mutableStateFlow = this.mutableState;
        } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), PromotionPaymentUiState.copy((PromotionPaymentUiState) value, false, null, null, null, null, null, 11)));
    }
}
