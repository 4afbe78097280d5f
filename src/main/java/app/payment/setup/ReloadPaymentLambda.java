package app.payment.setup;

import results.ResultKt;

import coroutine.core.CoroutineState;

import com.lanvoza.registration.initialpayment.InitialPaymentFragment;

import continuation.Continuation2;

import coroutineimpl.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reacts to every emission in the same way. The Boolean value is never read.
 */
public final class ReloadPaymentLambda extends SuspendLambda implements Function2 {
    public final InitialPaymentFragment fragment;

    public ReloadPaymentLambda(InitialPaymentFragment initialPaymentFragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = initialPaymentFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The emitted value is dropped here, so the new instance carries only the fragment.
        return new ReloadPaymentLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadPaymentLambda) create((Boolean) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before the fragment is asked to proceed.
        ResultKt.throwOnFailure(result);
        InitialPaymentFragment.proceedOrLogin(this.fragment);
        return Unit.INSTANCE;
    }
}
