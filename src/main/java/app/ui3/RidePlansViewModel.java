package app.ui3;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.core.SessionManager2;
import app.data.continuations.HourlyPlanRepository;
import app.di.ErrorMapper;

import com.lanvoza.utils.DeepLinkHelper.DeepLink;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the ride plan screen state: a mutable state flow written here and a read-only view of it
 * for the UI.
 */
public final class RidePlansViewModel extends ViewModel {
    public final SessionManager2 repository;
    public final HourlyPlanRepository userSession;
    public final ErrorMapper errorReporter;
    public final AnalyticsEventLogger analyticsTracker;
    public String selectedPlanId;
    public final MutableStateFlow<PurchaseUiState> stateFlow;
    public final StateFlow<PurchaseUiState> readOnlyState;

    public RidePlansViewModel(SessionManager2 sessionManager2, HourlyPlanRepository hourlyPlanRepository, ErrorMapper errorMapper, AnalyticsEventLogger analyticsEventLogger) {
        this.repository = sessionManager2;
        this.userSession = hourlyPlanRepository;
        this.errorReporter = errorMapper;
        this.analyticsTracker = analyticsEventLogger;
        this.stateFlow = StateFlowKt.MutableStateFlow(new PurchaseUiState(null, false, null, null, true));
        // Wraps the same flow, so readers see every update made through stateFlow.
        this.readOnlyState = FlowKt.asStateFlow(this.stateFlow);
    }

    public final void reportError(Throwable th) {
        this.errorReporter.handleError(th);
    }

    public final void loadPlans() {
        // Every call launches a new coroutine; earlier loads are not cancelled here, and all of
        // them stop when the view model is cleared.
        RidePlansLoading.launch(this);
    }

    /** A deep link to the time plan tab reloads the plans; the link's parameters are not used. */
    public final void onDeepLink(DeepLink link) {
        loadPlans();
    }
}
