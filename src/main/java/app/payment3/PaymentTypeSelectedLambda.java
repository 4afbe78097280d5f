package app.payment3;

import com.lanvoza.model.domain.UserPaymentType;

import coroutine.result.ResultKt;

import coroutine.core.CoroutineState;

import coroutine.api.Continuation2;

import coroutine.impl.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards each payment type the fragment collects to its controller.
 */
public final class PaymentTypeSelectedLambda extends SuspendLambda implements Function2 {

    public Object paymentType;
    public final PaymentMethodFragment owner;

    public PaymentTypeSelectedLambda(PaymentMethodFragment paymentMethodFragment, Continuation2 continuation) {
        super(2, continuation);
        this.owner = paymentMethodFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        PaymentTypeSelectedLambda paymentTypeSelectedLambda = new PaymentTypeSelectedLambda(this.owner, continuation);
        // Each emission gets its own instance holding its value, so one call's value never leaks
        // into another.
        paymentTypeSelectedLambda.paymentType = obj;
        return paymentTypeSelectedLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentTypeSelectedLambda) create((UserPaymentType) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UserPaymentType userPaymentType = (UserPaymentType) this.paymentType;
        // With no controller set, the selection is dropped without error.
        PaymentTypeListener paymentTypeListener = this.owner.controller;
        if (paymentTypeListener != null) {
            // The value is passed through unchanged, including null.
            paymentTypeListener.onPaymentTypeSelected(userPaymentType);
        }
        return Unit.INSTANCE;
    }
}
