/*
 * Suspend lambda that empties the entries of a RequestContext. invoke casts its arguments, uses
 * create to make a new instance bound to the context, and runs invokeSuspend on it with Unit. That
 * step rethrows a failed incoming result through throwOnFailure, calls ensureMutable on the
 * context, clears its entries and returns Unit without suspending.
 */
package app.deeplink;

import coroutines.Continuation2;
import coroutines.impl.SuspendLambda;
import coroutine.core.CoroutineState;

import mapping.RequestContext;

import results.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSessionLambda extends SuspendLambda implements Function2 {
    public Object sessionScope;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Arity 2 matches the Function2 shape of receiver plus continuation.
        ClearSessionLambda clearSessionLambda = new ClearSessionLambda(2, continuation2);
        clearSessionLambda.sessionScope = obj;
        return clearSessionLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSessionLambda) create((RequestContext) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RequestContext requestContext = (RequestContext) this.sessionScope;
        requestContext.ensureMutable();
        requestContext.entries.clear();
        return Unit.INSTANCE;
    }

    public ClearSessionLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }
}
