/*
 * Coroutine body forwarding each received Boolean to a Function1 callback; LifecycleCollectorH
 * uses it to collect viewModel.flows.flowB. create builds a fresh instance holding the callback
 * and the value unboxed into flag. invokeSuspend rethrows any failure in its result, invokes the
 * callback with the boxed flag, and returns Unit without suspending.
 */
package app.parking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanFlowForwarderC extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public boolean flag;

    public BooleanFlowForwarderC(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BooleanFlowForwarderC booleanFlowForwarderC = new BooleanFlowForwarderC(this.callback, completion);
        // Unboxing makes a null value throw NullPointerException, and a non-Boolean fails the cast
        // first.
        booleanFlowForwarderC.flag = ((Boolean) value).booleanValue();
        return booleanFlowForwarderC;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        // Because create runs on every call, concurrent emissions never share one flag.
        return ((BooleanFlowForwarderC) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed Result; with the Unit passed by invoke it does nothing.
        ResultKt.throwOnFailure(result);
        this.callback.invoke(Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
