/*
 * A suspend action that accepts a Boolean and does nothing with it, returning Unit. invoke casts
 * the value, builds a new instance through create with arity 2 and the same completion, and runs
 * invokeSuspend at once.
 */
package app.promotion.payment;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoOpAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        // A non-Boolean value throws ClassCastException even though the value is never used.
        return ((NoOpAction) create((Boolean) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new NoOpAction(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if result wraps a failure; invoke always passes Unit.INSTANCE, so that
        // path is never taken from here.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public NoOpAction(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
