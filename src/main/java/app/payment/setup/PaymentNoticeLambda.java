package app.payment.setup;

import results.ResultKt;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.registration.initialpayment.InitialPaymentFragment;

import coroutine.core.CoroutineState;

import continuation.Continuation2;

import coroutineimpl.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the message of each emitted ErrorUiState on the fragment.
 */
public final class PaymentNoticeLambda extends SuspendLambda implements Function2 {
    public Object item;
    public final InitialPaymentFragment fragment;

    public PaymentNoticeLambda(InitialPaymentFragment initialPaymentFragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = initialPaymentFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        PaymentNoticeLambda paymentNoticeLambda = new PaymentNoticeLambda(this.fragment, continuation);
        // The item is stored untyped and cast back to ErrorUiState in invokeSuspend, so emitting
        // any other type fails there.
        paymentNoticeLambda.item = obj;
        return paymentNoticeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentNoticeLambda) create((ErrorUiState) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no message is shown for it.
        ResultKt.throwOnFailure(result);
        UiUtils.showMessage(this.fragment, ((ErrorUiState) this.item).errorMessage);
        return Unit.INSTANCE;
    }
}
