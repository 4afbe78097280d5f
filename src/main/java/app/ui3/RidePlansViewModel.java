package app.ui3;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.core.SessionManager2;
import app.data.continuations.HourlyPlanRepository;
import app.di.ErrorMapper;

import androidx.activity.result.ActivityResult;

import com.lanvoza.model.domain.TimePlan;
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

    /** The state as the screen writes it: the same flow as stateFlow. */
    public final MutableStateFlow<PurchaseUiState> getMutableStateFlow() {
        return this.stateFlow;
    }

    /** The payment screen's answer (RentalPlanCallback mode 0): a purchase resets and reloads the plans. */
    public final void onPaymentResult(ActivityResult result) {
        new RentalPlanCallback(this, 0).invoke(result);
    }

    /** A plan tapped (RentalPlanCallback mode 1): logged, then selected for the payment screen. */
    public final void selectPlan(TimePlan plan) {
        new RentalPlanCallback(this, 1).invoke(plan);
    }

    /** Pulled to refresh (RentalPlanPageAction mode 0). */
    public final void refresh() {
        new RentalPlanPageAction(this, 0).invoke();
    }

    /** The day plans unfolded (RentalPlanPageAction mode 1). */
    public final void openInfo() {
        new RentalPlanPageAction(this, 1).invoke();
    }

    /** A deep link to the time plan tab reloads the plans; the link's parameters are not used. */
    public final void onDeepLink(DeepLink link) {
        loadPlans();
    }
}
