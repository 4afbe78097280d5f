/*
 * Coroutine body that forwards each received PowerError to a Function1 callback;
 * LifecycleCollectorM uses it as the collector for viewModel.flows.eventsC. create keeps the value
 * on a fresh instance. invokeSuspend rethrows a failed result, calls the callback with that value
 * cast to PowerError, and returns Unit without suspending.
 */
package app.parking;

import app.mqtt2.PowerError;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultCollectorB extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Assigned only in create, so an instance made by the constructor alone holds null.
     */
    public Object value;
    public final Function1 callback;

    public ResultCollectorB(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultCollectorB resultCollectorB = new ResultCollectorB(this.callback, completion);
        resultCollectorB.value = value;
        return resultCollectorB;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        // A value of another type fails this PowerError cast before create; null passes and the
        // callback receives it.
        return ((ResultCollectorB) create((PowerError) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only a failed Result; the Unit from invoke passes.
        ResultKt.throwOnFailure(result);
        this.callback.invoke((PowerError) this.value);
        return Unit.INSTANCE;
    }
}
