/*
 * Suspend lambda that stores its tag in a RequestContext under
 * BottomItemResetChecker.lastResetDateKey. The tag is fixed at construction, and create copies it
 * into each new instance bound to a context. invoke casts its arguments, creates that instance and
 * runs invokeSuspend with Unit, which rethrows a failed result and then writes the tag without
 * suspending.
 */
package app.deeplink;

import coroutines.Continuation2;
import coroutines.impl.SuspendLambda;
import coroutine.core.CoroutineState;

import mapping.RequestContext;

import results.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetTagLambda extends SuspendLambda implements Function2 {
    public final String tag;
    public Object receiver;

    public SetTagLambda(String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.tag = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SetTagLambda setTagLambda = new SetTagLambda(this.tag, continuation2);
        setTagLambda.receiver = obj;
        return setTagLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTagLambda) create((RequestContext) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((RequestContext) this.receiver).put(BottomItemResetChecker.lastResetDateKey, this.tag);
        return Unit.INSTANCE;
    }
}
