package app.promotion.payment;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Accepts Boolean emissions and does nothing with them. create passes 2 to the base constructor,
 * as the other actions do.
 */
public final class NoOpAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        return ((NoOpAction) create(bool, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new NoOpAction(2, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public NoOpAction(int i10, kotlin.coroutines.Continuation continuation2) {
        super(i10, continuation2);
    }
}
