/*
 * Keeps the screen state for paying for one time plan, identified by the id read from the saved
 * state. Writable state sits in uiStateFlow and readers use uiState, which RentalPlanFlows.uiState
 * builds from this view model; the two clear methods reset single fields with a retrying
 * compare-and-set, and reportError forwards to the error mapper.
 */
package app.ui3;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.core.ResetNotifier;
import app.core.SessionManager2;
import app.core.VipSubscriptionController;

import app.data.continuations.UserRemoteRepository;

import app.analytics.events.AnalyticsEventLogger;

import app.di.ErrorMapper;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RentalPlanViewModel extends ViewModel {
    public final SessionManager2 repository;
    public final UserRemoteRepository preferences;
    public final ErrorMapper errorHandler;
    public final VipSubscriptionController paymentHandler;
    public final ResetNotifier couponHandler;
    public final AnalyticsEventLogger analytics;
    public final ActivityListState navigator;
    public final String timePlanId;
    public final MutableStateFlow<TimePlanUiState> uiStateFlow;
    public final StateFlow<TimePlanUiState> uiState;
    /** One-off happenings for the payment screen (payment.RidePlanPaymentEvent), collected while it shows. */
    public final MutableSharedFlow<payment.RidePlanPaymentEvent> events = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);

    public RentalPlanViewModel(SavedStateHandle savedState, SessionManager2 repository, UserRemoteRepository preferences, ErrorMapper errorHandler, VipSubscriptionController paymentHandler, ResetNotifier couponHandler, AnalyticsEventLogger analytics, ActivityListState navigator) {
        this.repository = repository;
        this.preferences = preferences;
        this.errorHandler = errorHandler;
        this.paymentHandler = paymentHandler;
        this.couponHandler = couponHandler;
        this.analytics = analytics;
        this.navigator = navigator;
        // The dependencies are already assigned when this check runs; a missing id ends
        // construction with IllegalStateException, so no view model exists without a plan id.
        String timePlanId = (String) savedState.get("arg_time_plan_id");
        if (timePlanId == null) {
            throw new IllegalStateException("no time plan id");
        }
        this.timePlanId = timePlanId;
        // Local edits go here. clearCouponSelection and clearEvent update it, and each change
        // flows into uiState, which also merges the payment type and the default coupon.
        this.uiStateFlow = StateFlowKt.MutableStateFlow(new TimePlanUiState());
        // Assigned last, after uiStateFlow and every other field, so anything
        // RentalPlanFlows.uiState reads through this reference is already set.
        this.uiState = RentalPlanFlows.uiState(this);
    }

    /**
     * Passes the throwable to errorHandler.handleError and does nothing else; the state is not
     * changed.
     */
    public final void reportError(Throwable error) {
        this.errorHandler.handleError(error);
    }

    public final void clearCouponSelection() {
        MutableStateFlow<TimePlanUiState> state = this.uiStateFlow;
        // Retries until compareAndSet succeeds against the value just read, so a concurrent change
        // made between the read and the write is not overwritten; every field except the fourth
        // copy argument is copied from the value read.
        while (true) {
            TimePlanUiState value = state.getValue();
            TimePlanUiState uiState = value;
            // clearCouponSelection resets defaultCoupon; clearEvent resets paySuccess.
            if (state.compareAndSet(value, uiState.copy(uiState.getTimePlanEstimate(), uiState.getSelectedPaymentType(), uiState.getPaymentInfo(), null, uiState.getLoading(), uiState.getShowDoubleConfirmDialog(), uiState.getPaySuccess(), uiState.getPayFail()))) {
                break;
            }
        }
    }

    public final void clearEvent() {
        MutableStateFlow<TimePlanUiState> state = this.uiStateFlow;
        // Same retry loop as clearCouponSelection, with the seventh copy argument set to null and
        // the rest copied from the value read.
        while (true) {
            TimePlanUiState value = state.getValue();
            TimePlanUiState uiState = value;
            if (state.compareAndSet(value, uiState.copy(uiState.getTimePlanEstimate(), uiState.getSelectedPaymentType(), uiState.getPaymentInfo(), uiState.getDefaultCoupon(), uiState.getLoading(), uiState.getShowDoubleConfirmDialog(), null, uiState.getPayFail()))) {
                break;
            }
        }
    }
}
