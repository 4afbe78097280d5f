/*
 * Coroutine body that forwards each received BatteryError to a Function1 callback;
 * LifecycleCollectorL uses it as the collector for viewModel.flows.eventsB. create stores the
 * value on a fresh instance. invokeSuspend rethrows any failure in its result, calls the callback
 * with that value cast to BatteryError, and returns Unit without suspending.
 */
package app.parking;

import app.mqtt2.BatteryError;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultCollectorA extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only through create; an instance built by the constructor alone holds null.
     */
    public Object value;
    public final Function1 callback;

    public ResultCollectorA(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultCollectorA resultCollectorA = new ResultCollectorA(this.callback, completion);
        resultCollectorA.value = value;
        return resultCollectorA;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        // The BatteryError cast runs before create, so a wrong type fails here, while null passes
        // the cast and reaches the callback.
        return ((ResultCollectorA) create((BatteryError) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only a failed Result; invoke always passes Unit.
        ResultKt.throwOnFailure(result);
        this.callback.invoke((BatteryError) this.value);
        return Unit.INSTANCE;
    }
}
