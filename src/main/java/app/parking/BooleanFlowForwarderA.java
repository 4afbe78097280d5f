package app.parking;

import coroutine.core.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.core.SuspendLambda;

import coroutine.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards each Boolean from the flow collected in LifecycleCollectorB to the callback.
 */
public final class BooleanFlowForwarderA extends SuspendLambda implements Function2 {
    public final Function1 callback;
    public boolean flag;

    public BooleanFlowForwarderA(Function1 callback, Continuation2 completion) {
        super(2, completion);
        this.callback = callback;
    }

    /**
     * Unboxes the value into flag, so null or a non-Boolean throws here.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        BooleanFlowForwarderA booleanFlowForwarderA = new BooleanFlowForwarderA(this.callback, completion);
        booleanFlowForwarderA.flag = ((Boolean) value).booleanValue();
        return booleanFlowForwarderA;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        // A fresh instance runs per emission; none carries state to the next.
        return ((BooleanFlowForwarderA) create(value, (Continuation2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.callback.invoke(Boolean.valueOf(this.flag));
        return Unit.a;
    }
}
