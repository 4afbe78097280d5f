package app.ui3;

import kotlinx.coroutines.flow.StateFlow;

import app.data.Dispatcher;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.lazy.LazyListState;

/**
 * Coroutine body that logs the rental plans scroll-down analytics event. It holds the list's
 * LazyListState, the view model whose tracker receives the event, and the screen's PurchaseUiState
 * flow. Each launch checks the current values once, does not suspend, and returns.
 */
public final class RentalPlansScrollHint extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LazyListState listState;
    public final RidePlansViewModel viewModel;
    /**
     * This flow is read through getValue at the moment of each run; it is not collected.
     */
    public final StateFlow loadingState;

    public RentalPlansScrollHint(LazyListState listScrollState, RidePlansViewModel ridePlansViewModel, StateFlow mutableState, Continuation continuation) {
        super(2, continuation);
        this.listState = listScrollState;
        this.viewModel = ridePlansViewModel;
        this.loadingState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Continuation copy;
        copy = new RentalPlansScrollHint(this.listState, this.viewModel, this.loadingState, continuation);
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Object result;
        result = ((RentalPlansScrollHint) this.create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineState;
        coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Logs the scroll-down event once plans are shown and the list cannot scroll any further.
        if (((PurchaseUiState) this.loadingState.getValue()).getPlans() != null) {
            // getCanScrollForward is also false when all items fit on screen. A short list
            // therefore logs the event as soon as plans are present.
            if (!this.listState.getCanScrollForward()) {
                RidePlansViewModel ridePlansViewModel = this.viewModel;
                // Repeats are not prevented: every launch that meets both conditions logs the
                // event again.
                Dispatcher.logEventDefault(ridePlansViewModel.analyticsTracker.tracker, "rental_plans_page_scroll_down", null, 6);
            }
        }
        return Unit.INSTANCE;
    }
}
