/*
 * Suspend handler for error states: each ErrorUiState it receives makes the owning
 * PaymentMethodFragment show that state's errorMessage. invoke creates a fresh copy bound to the
 * new value and runs it at once, so the input of the shared instance is never overwritten.
 * invokeSuspend has no suspension point and finishes in one step.
 */
package app.payment3;

import app.di.ErrorUiState;

import app.support2.UiUtils;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final PaymentMethodFragment owner;

    public PaymentSyncLambda(PaymentMethodFragment paymentMethodFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = paymentMethodFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentSyncLambda paymentSyncLambda = new PaymentSyncLambda(this.owner, continuation);
        paymentSyncLambda.input = obj;
        return paymentSyncLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentSyncLambda) create((ErrorUiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so a failure never reaches the message display.
        ResultKt.throwOnFailure(obj);
        // input is cast without a check; only an ErrorUiState can arrive here, since invoke casts
        // the value before create stores it.
        UiUtils.showErrorMessage(this.owner, ((ErrorUiState) this.input).errorMessage);
        return Unit.INSTANCE;
    }
}
