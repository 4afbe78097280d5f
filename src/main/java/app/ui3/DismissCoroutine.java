/*
 * One-shot coroutine body that stops the time plan paging of a TimePlanViewModel by reading the
 * Cancellable held in the view model's repository and cancelling it. For each start, create builds
 * a fresh instance that shares the same owner. invoke then runs that instance to completion
 * without suspending.
 */
package app.ui3;

import app.paging.Cancellable;

import coroutine.core.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

import coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scopes.CoroutineScope;

public final class DismissCoroutine extends SuspendLambda implements Function2 {
    public final TimePlanViewModel owner;

    public DismissCoroutine(TimePlanViewModel timePlanViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = timePlanViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Continuation copy;
        copy = new DismissCoroutine(this.owner, continuation);
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Object result;
        result = ((DismissCoroutine) this.create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineState;
        coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // When timePlanPages is null, nothing is cancelled and the body still returns Unit, so
        // calling it when no paging is active is harmless.
        Cancellable cancellable = this.owner.repository.timePlanPages;
        if (cancellable != null) {
            cancellable.cancel();
        }
        return Unit.INSTANCE;
    }
}
