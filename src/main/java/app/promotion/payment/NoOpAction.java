package app.promotion.payment;

import ce.o_2;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Accepts Boolean emissions and does nothing with them. create passes 2 to the base constructor,
 * as the other actions do.
 */
public final class NoOpAction extends i_2 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        return ((NoOpAction) create(bool, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        return new NoOpAction(2, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        return Unit.INSTANCE;
    }

    public NoOpAction(int i10, ge.a_2 continuation2) {
        super(i10, continuation2);
    }
}
