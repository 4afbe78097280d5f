/*
 * Coroutine block run for each ErrorUiState it receives. It shows that state's errorMessage on the
 * fragment it holds and finishes without suspending.
 */
package app.payment.setup;

import kotlin.ResultKt;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.registration.initialpayment.InitialPaymentFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentNoticeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final InitialPaymentFragment fragment;

    public PaymentNoticeLambda(InitialPaymentFragment initialPaymentFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = initialPaymentFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance is made for each value, so concurrent runs do not share item.
        PaymentNoticeLambda paymentNoticeLambda = new PaymentNoticeLambda(this.fragment, continuation);
        paymentNoticeLambda.item = value;
        return paymentNoticeLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to ErrorUiState here, and again in invokeSuspend, so any other type
        // fails with ClassCastException.
        return ((PaymentNoticeLambda) create((ErrorUiState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, that exception is rethrown before any
        // message is shown.
        ResultKt.throwOnFailure(result);
        UiUtils.showMessage(this.fragment, ((ErrorUiState) this.item).errorMessage);
        return Unit.INSTANCE;
    }
}
