/*
 * Wraps a one-argument block as a two-argument suspending function. invoke builds a fresh instance
 * bound to the given continuation and runs it at once. invokeSuspend applies the block to the
 * stored BalloonContentInitializer and completes with Unit without ever suspending.
 */
package app.balloon;

import app.coroutine.CoroutineScope;

import app.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.lambda.SuspendingBlock;

import app.continuation.Continuation2;
import coroutine.core.CoroutineState;

public final class ActionContinuation extends SuspendingBlock implements Function2 {
    public final Function1 block;
    public final BalloonContentInitializer scope;

    public ActionContinuation(Function1 function1, BalloonContentInitializer balloonContentInitializer, Continuation2 continuation2) {
        super(2, continuation2);
        this.block = function1;
        this.scope = balloonContentInitializer;
    }

    /**
     * The copy shares this block and scope and differs only in its continuation.
     */
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ActionContinuation(this.block, this.scope, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ActionContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows the failure when resumed with a failed result, so the block runs only on
        // success.
        ResultKt.throwOnFailure(obj);
        this.block.invoke(this.scope);
        return Unit.INSTANCE;
    }
}
