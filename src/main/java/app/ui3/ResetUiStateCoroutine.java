/*
 * Coroutine body that clears one field of the rental plans UI state and then reloads the plans.
 * The state lives in the view model's MutableStateFlow, which other code may write to at the same
 * time, so the update runs as a compare-and-set retry loop.
 */
package app.ui3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class ResetUiStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RidePlansViewModel viewModel;

    public ResetUiStateCoroutine(RidePlansViewModel ridePlansViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = ridePlansViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Continuation copy;
        copy = new ResetUiStateCoroutine(this.viewModel, continuation);
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Object result;
        result = ((ResetUiStateCoroutine) this.create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineState;
        Object newState;
        coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RidePlansViewModel ridePlansViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = ridePlansViewModel.stateFlow;
        // Updates the UI state atomically, then reloads the plans.
        while (true) {
            Object oldState = mutableStateFlow.getValue();
            // Copies every field of the old state except the fourth, which becomes null.
            // purchaseError, purchaseFail, plans and isLoading keep their values.
            newState = ((PurchaseUiState) oldState).copy(((PurchaseUiState) oldState).getPurchaseError(), ((PurchaseUiState) oldState).getPurchaseFail(), ((PurchaseUiState) oldState).getPlans(), null, ((PurchaseUiState) oldState).isLoading());
            // If another writer changed the flow after getValue, compareAndSet fails and the loop
            // rereads the value and retries. No concurrent change is lost this way.
            if (mutableStateFlow.compareAndSet(oldState, newState)) {
                break;
            }
        }
        // This runs only after the state write has succeeded.
        ridePlansViewModel.loadPlans();
        return Unit.INSTANCE;
    }
}
