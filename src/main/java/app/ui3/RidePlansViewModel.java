package app.ui3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.events.AnalyticsEventLogger;
import app.core.SessionManager2;
import app.data.continuations.HourlyPlanRepository;
import app.di.ErrorMapper;

import flows.MutableStateFlow;
import flows.ReadonlyStateFlow;
import flows.StateFlowFactory;

import scopes.CoroutineLauncher;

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
    public final MutableStateFlow stateFlow;
    public final ReadonlyStateFlow readOnlyState;

    public RidePlansViewModel(SessionManager2 sessionManager2, HourlyPlanRepository hourlyPlanRepository, ErrorMapper errorMapper, AnalyticsEventLogger analyticsEventLogger) {
        this.repository = sessionManager2;
        this.userSession = hourlyPlanRepository;
        this.errorReporter = errorMapper;
        this.analyticsTracker = analyticsEventLogger;
        this.stateFlow = StateFlowFactory.create(new PurchaseUiState(null, false, null, null, true));
        // Wraps the same flow, so readers see every update made through stateFlow.
        this.readOnlyState = new ReadonlyStateFlow(this.stateFlow);
    }

    public final void reportError(Throwable th) {
        this.errorReporter.handleError(th);
    }

    public final void loadPlans() {
        // Every call launches a new coroutine; earlier loads are not cancelled here, and all of
        // them stop when the view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadPlansCoroutine(this, null), 3);
    }
}
