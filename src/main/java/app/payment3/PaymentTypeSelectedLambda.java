/*
 * Suspend handler that forwards each UserPaymentType it receives to the listener held in the
 * owning fragment's controller field. invoke builds a new instance holding the value and runs it
 * straight away, so separate values never share the paymentType field. The body does not suspend
 * and returns Unit after a single pass.
 */
package app.payment3;

import com.lanvoza.model.domain.UserPaymentType;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentTypeSelectedLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object paymentType;
    public final PaymentMethodFragment owner;

    public PaymentTypeSelectedLambda(PaymentMethodFragment paymentMethodFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = paymentMethodFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentTypeSelectedLambda paymentTypeSelectedLambda = new PaymentTypeSelectedLambda(this.owner, continuation);
        paymentTypeSelectedLambda.paymentType = obj;
        return paymentTypeSelectedLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value is cast to UserPaymentType before it is stored, so a value of any other type
        // fails here rather than inside the body.
        return ((PaymentTypeSelectedLambda) create((UserPaymentType) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any listener is called.
        ResultKt.throwOnFailure(obj);
        UserPaymentType userPaymentType = (UserPaymentType) this.paymentType;
        // The controller is read when the body runs, not when the lambda was made, so whichever
        // listener is set at that moment gets the value; with none set the selection is dropped.
        PaymentTypeListener paymentTypeListener = this.owner.controller;
        if (paymentTypeListener != null) {
            paymentTypeListener.onPaymentTypeSelected(userPaymentType);
        }
        return Unit.INSTANCE;
    }
}
