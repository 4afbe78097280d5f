package app.payment3;

import app.di.ErrorUiState;

import app.support2.UiUtils;

import coroutine.result.ResultKt;

import coroutine.core.CoroutineState;

import coroutine.api.Continuation2;

import coroutine.impl.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Handles each error state the fragment collects by showing its message to the user.
 */
public final class PaymentSyncLambda extends SuspendLambda implements Function2 {

    public Object input;
    public final PaymentMethodFragment owner;

    public PaymentSyncLambda(PaymentMethodFragment paymentMethodFragment, Continuation2 continuation) {
        super(2, continuation);
        this.owner = paymentMethodFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        PaymentSyncLambda paymentSyncLambda = new PaymentSyncLambda(this.owner, continuation);
        // The collected ErrorUiState is kept on the new instance so invokeSuspend can read it.
        paymentSyncLambda.input = obj;
        return paymentSyncLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentSyncLambda) create((ErrorUiState) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume rethrows here before the message is shown.
        ResultKt.throwOnFailure(obj);
        // The input cast assumes only ErrorUiState values reach this lambda.
        UiUtils.showErrorMessage(this.owner, ((ErrorUiState) this.input).errorMessage);
        return Unit.INSTANCE;
    }
}
