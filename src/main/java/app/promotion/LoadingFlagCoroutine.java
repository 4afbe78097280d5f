package app.promotion;

import app.event.AppEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs once per AppEvent. The event is ignored and the flag is always set to true. Nothing here
 * sets it back to false.
 */
public final class LoadingFlagCoroutine extends ie.i_2 implements Function2 {
    public final B0.m0_2 $state;

    public LoadingFlagCoroutine(B0.m0_2 mutableState, ge.a_2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new LoadingFlagCoroutine(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadingFlagCoroutine) create((AppEvent) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        this.$state.setValue(Boolean.TRUE);
        return Unit.a;
    }
}
