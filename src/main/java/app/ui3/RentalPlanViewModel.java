package app.ui3;

import flow.FlowHolder;
import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.SharingPolicy;
import flow.StateFlowFactory;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.core.ResetNotifier;
import app.core.SessionManager2;
import app.core.VipSubscriptionController;

import app.data.continuations.UserRemoteRepository;

import app.analytics.events.AnalyticsEventLogger;

import app.di.ErrorMapper;

import builders.LambdaFlow;

import app.session.RegistrationStepFlow;

/**
 * State holder for the rental plan screen. The screen observes uiState, while uiStateFlow holds
 * only the local edits that feed into it.
 */
public final class RentalPlanViewModel extends ViewModel {
    public final SessionManager2 repository;
    public final UserRemoteRepository preferences;
    public final ErrorMapper errorHandler;
    public final VipSubscriptionController paymentHandler;
    public final ResetNotifier couponHandler;
    public final AnalyticsEventLogger analytics;
    public final ActivityListState navigator;
    public final String timePlanId;
    public final MutableStateFlow uiStateFlow;
    public final ReadOnlyStateFlow uiState;

    public RentalPlanViewModel(SavedStateHandle savedState, SessionManager2 repository, UserRemoteRepository preferences, ErrorMapper errorHandler, VipSubscriptionController paymentHandler, ResetNotifier couponHandler, AnalyticsEventLogger analytics, ActivityListState navigator) {
        this.repository = repository;
        this.preferences = preferences;
        this.errorHandler = errorHandler;
        this.paymentHandler = paymentHandler;
        this.couponHandler = couponHandler;
        this.analytics = analytics;
        this.navigator = navigator;
        // The time plan id argument is required, and construction throws IllegalStateException
        // when it is absent.
        String timePlanId = (String) savedState.get("arg_time_plan_id");
        if (timePlanId == null) {
            throw new IllegalStateException("no time plan id");
        }
        this.timePlanId = timePlanId;
        RegistrationStepFlow couponFlow = new RegistrationStepFlow(
                new LambdaFlow(new CouponFetchContinuation(this, null)),
                new CouponSelectedCollector(this, null),
                6
        );
        LambdaFlow paymentTypeFlow = new LambdaFlow(new PaymentTypeContinuation(this, null));
        // Local edits go here. clearCouponSelection and clearEvent update it, and each change
        // flows into uiState through the combiner.
        this.uiStateFlow = StateFlowFactory.create(new TimePlanUiState());
        // the exposed state merges the local state with the payment type and coupon flows
        RegistrationStepFlow combined = new RegistrationStepFlow(
                new FlowHolder[]{this.uiStateFlow, paymentTypeFlow, couponFlow},
                new PaymentStateCombiner(this, null)
        );
        // Starts as an empty TimePlanUiState and is shared in the view model scope, so collection
        // stops when the view model is cleared.
        this.uiState = StateFlowFactory.stateIn(combined, ViewModelKt.getViewModelScope(this), SharingPolicy.DEFAULT, new TimePlanUiState());
    }

    public final void reportError(Throwable error) {
        this.errorHandler.handleError(error);
    }

    /**
     * Retries compareAndSet until the write lands on the value it was read from, so a concurrent
     * update is never silently overwritten.
     */
    public final void clearCouponSelection() {
        MutableStateFlow state = this.uiStateFlow;
        while (true) {
            Object value;
            TimePlanUiState uiState = (TimePlanUiState) (value = state.getValue());
            // The mask passed to copy decides which fields are reset. clearEvent uses a different
            // mask, so keep each mask matched to its method.
            if (state.compareAndSet(value, TimePlanUiState.copy(uiState, null, null, null, null, null, null, null, null, 247))) {
                break;
            }
        }
    }

    public final void clearEvent() {
        MutableStateFlow state = this.uiStateFlow;
        while (true) {
            Object value;
            TimePlanUiState uiState = (TimePlanUiState) (value = state.getValue());
            if (state.compareAndSet(value, TimePlanUiState.copy(uiState, null, null, null, null, null, null, null, null, 191))) {
                break;
            }
        }
    }
}
