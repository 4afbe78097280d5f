package app.payment.setup;

import kotlinx.coroutines.flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlowFactory;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.billing.IInAppPurchaseManager;
import app.data.continuations.PaymentTypeUpdater;
import app.di.ErrorMapper;

public final class InitialPaymentViewModel extends ViewModel {

    public final IInAppPurchaseManager analytics;
    public final PaymentTypeUpdater paymentRepository;
    public final AnalyticsEventLogger settings;
    public final ErrorMapper userRepository;
    public final MutableStateFlow mutableState;
    public final ReadOnlyStateFlow state;

    public InitialPaymentViewModel(AnalyticsEventLogger eventLogger, PaymentTypeUpdater paymentTypeUpdater, IInAppPurchaseManager inAppPurchaseManager, ErrorMapper errorMapper) {
        this.settings = eventLogger;
        this.paymentRepository = paymentTypeUpdater;
        this.analytics = inAppPurchaseManager;
        this.userRepository = errorMapper;
        // Starts as PaymentUiState(null, false), so collectors get a value before any request
        // runs.
        MutableStateFlow mutableStateCreate = StateFlowFactory.create(new PaymentUiState(null, false));
        this.mutableState = mutableStateCreate;
        // Collectors get a read-only view, so only this view model can write to mutableState.
        this.state = new ReadOnlyStateFlow(mutableStateCreate);
    }
}
