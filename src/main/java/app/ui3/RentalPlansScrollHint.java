package app.ui3;

import app.compose.MutableState;

import app.data.Dispatcher;

import coroutine.core.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

import coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scopes.CoroutineScope;

import scrolling.ListScrollState;

/**
 * Checks the plan list position and logs the scroll-down analytics event when the list has reached
 * its end.
 */
public final class RentalPlansScrollHint extends SuspendLambda implements Function2 {
    public final ListScrollState listState;
    public final RidePlansViewModel viewModel;
    public final MutableState loadingState;

    public RentalPlansScrollHint(ListScrollState listScrollState, RidePlansViewModel ridePlansViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.listState = listScrollState;
        this.viewModel = ridePlansViewModel;
        this.loadingState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Continuation copy;
        // The scope argument is not kept; only the captured list state, view model and loading
        // state are used.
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
        if (((PurchaseUiState) this.loadingState.getValue()).plans != null) {
            // There is no once-only flag here, so every run that reaches this point logs the event
            // again.
            if (!this.listState.canScrollForward()) {
                RidePlansViewModel ridePlansViewModel = this.viewModel;
                Dispatcher.logEventDefault(ridePlansViewModel.analyticsTracker.tracker, "rental_plans_page_scroll_down", null, 6);
            }
        }
        return Unit.INSTANCE;
    }
}
