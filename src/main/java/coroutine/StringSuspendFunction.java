/*
 * Suspend lambda over one string argument. create builds a fresh instance that holds the argument,
 * and invoke builds one and runs its body at once. The body checks the incoming result, reads the
 * stored string and returns Unit without ever suspending.
 */
package coroutine;

import continuations.SuspendLambda;
import coroutines.Continuation;
import result.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringSuspendFunction extends SuspendLambda implements Function2 {
    public Object value;

    public StringSuspendFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringSuspendFunction stringSuspendFunction = new StringSuspendFunction(2, continuation);
        stringSuspendFunction.value = obj;
        return stringSuspendFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts make a non-string argument or a foreign continuation fail with
        // ClassCastException before the body runs.
        return ((StringSuspendFunction) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.check(obj);
        String str = (String) this.value;
        return Unit.INSTANCE;
    }
}
