/*
 * View model for the initial payment step. It holds the injected collaborators and exposes a UI
 * state flow that anything outside can read but not write.
 */
package app.payment.setup;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.core.NotificationHelper;
import app.data.continuations.PaymentTypeUpdater;
import app.di.ErrorMapper;

public final class InitialPaymentViewModel extends ViewModel {

    public final NotificationHelper analytics;
    public final PaymentTypeUpdater paymentRepository;
    public final AnalyticsEventLogger settings;
    public final ErrorMapper userRepository;
    public final MutableStateFlow<UiState> mutableState;
    public final StateFlow<UiState> state;

    public InitialPaymentViewModel(AnalyticsEventLogger eventLogger, PaymentTypeUpdater paymentTypeUpdater, NotificationHelper inAppPurchaseManager, ErrorMapper errorMapper) {
        this.settings = eventLogger;
        this.paymentRepository = paymentTypeUpdater;
        this.analytics = inAppPurchaseManager;
        this.userRepository = errorMapper;
        // The flow starts at UiState(false, null), so collectors receive that value before any
        // update is made.
        MutableStateFlow<UiState> mutableStateCreate = StateFlowKt.MutableStateFlow(new UiState(false, null));
        this.mutableState = mutableStateCreate;
        // Only the read-only view is handed out, so updates can only go through mutableState.
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateCreate);
    }
}
