/*
 * Coroutine block that calls InitialPaymentFragment.proceedOrLogin on its fragment each time it
 * receives a value. The value itself is never used.
 */
package app.payment.setup;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.lanvoza.registration.initialpayment.InitialPaymentFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReloadPaymentLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitialPaymentFragment fragment;

    public ReloadPaymentLambda(InitialPaymentFragment initialPaymentFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = initialPaymentFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The emitted value is dropped here, so true and false lead to the same action.
        return new ReloadPaymentLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Even so, the value is cast to Boolean, so a value of another type fails with
        // ClassCastException.
        return ((ReloadPaymentLambda) create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, and then proceedOrLogin is not called.
        ResultKt.throwOnFailure(result);
        InitialPaymentFragment.proceedOrLogin(this.fragment);
        return Unit.INSTANCE;
    }
}
