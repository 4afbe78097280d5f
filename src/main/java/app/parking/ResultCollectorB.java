package app.parking;

import app.mqtt2.PowerError;

import coroutine.core.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.core.SuspendLambda;

import coroutine.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Passes each PowerError from the flow collected in LifecycleCollectorM to the callback.
 */
public final class ResultCollectorB extends SuspendLambda implements Function2 {
    public Object value;
    public final Function1 callback;

    public ResultCollectorB(Function1 callback, Continuation2 completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        ResultCollectorB resultCollectorB = new ResultCollectorB(this.callback, completion);
        resultCollectorB.value = value;
        return resultCollectorB;
    }

    /**
     * A value that is not a PowerError fails this cast before any instance is built; null passes
     * through to the callback.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        return ((ResultCollectorB) create((PowerError) value, (Continuation2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.callback.invoke((PowerError) this.value);
        return Unit.a;
    }
}
