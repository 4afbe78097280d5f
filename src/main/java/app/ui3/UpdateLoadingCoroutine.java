/*
 * Coroutine body that ties a Compose MutableState flag to a paging StateSource. create copies both
 * references for every start. Each launch reads the source's current state once, without
 * suspending or collecting, so the result reflects only the moment it runs.
 */
package app.ui3;

import app.compose.MutableState;

import app.paging.PendingStatus;

import coroutine.core.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

import coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pagingcompose.StateSource;

import result.ResultKt;

import scopes.CoroutineScope;

public final class UpdateLoadingCoroutine extends SuspendLambda implements Function2 {
    public final StateSource stateSource;
    /**
     * This class only writes this flag; it never reads it.
     */
    public final MutableState loadingState;

    public UpdateLoadingCoroutine(StateSource stateSource, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.stateSource = stateSource;
        this.loadingState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Continuation copy;
        copy = new UpdateLoadingCoroutine(this.stateSource, this.loadingState, continuation);
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Object result;
        result = ((UpdateLoadingCoroutine) this.create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineState;
        coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Clears the loading flag once the current state is no longer pending.
        Object value = this.stateSource.currentState().value;
        // Here the flag is only ever set to false. While the value is still a PendingStatus the
        // flag is left unchanged, so a flag that was true stays true until a later launch finds a
        // non-pending value.
        if (!(value instanceof PendingStatus)) {
            this.loadingState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
