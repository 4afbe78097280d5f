/*
 * Handles one of two events for the ride plans view model, chosen by mode. Mode 0 receives an
 * activity result and, on result code -1, starts a coroutine that resets the UI state; any other
 * mode receives a tapped TimePlan, logs it and stores it as the chosen plan in the view model's
 * state flow.
 */
package app.ui3;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelKt;

import com.lanvoza.model.domain.TimePlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.data.Dispatcher;

import app.util.BundleFactory;

import app.compose.StringFormatter;

import app.analytics.events.AnalyticsEventLogger;

public final class RentalPlanCallback implements Function1 {
    public final int mode;

    public final RidePlansViewModel viewModel;

    public RentalPlanCallback(RidePlansViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object argument) {
        RidePlansViewModel viewModel = this.viewModel;
        switch (this.mode) {
            case 0: {
                ActivityResult result = (ActivityResult) argument;
                // Any other result code leaves the state untouched.
                if (result.getResultCode() == -1) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetUiStateCoroutine(viewModel, null));
                }
                return Unit.INSTANCE;
            }
            default: {
                TimePlan plan = (TimePlan) argument;
                String title = plan.getTitle();
                AnalyticsEventLogger analytics = viewModel.analyticsTracker;
                Bundle bundle = BundleFactory.bundleOf(new kotlin.Pair<>("rental_plans", title));
                Dispatcher.logEventDefault(analytics.tracker, "rental_plans_purchase_click", bundle, 4);
                MutableStateFlow state = viewModel.stateFlow;
                // Read, copy, compareAndSet loop: if another writer replaced the value between
                // getValue and compareAndSet, the swap fails and the copy is rebuilt from the
                // newer value, so no concurrent change to the other fields is lost.
                while (true) {
                    Object value = state.getValue();
                    PurchaseUiState uiState = (PurchaseUiState) value;
                    // Only the selected plan changes; error, failure, plans and loading are
                    // carried over from the value read.
                    uiState = uiState.copy(uiState.getPurchaseError(), uiState.getPurchaseFail(), uiState.getPlans(), plan, uiState.isLoading());
                    if (state.compareAndSet(value, uiState)) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
