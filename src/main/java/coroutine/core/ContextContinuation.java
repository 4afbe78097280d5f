/*
 * Continuation that carries an explicit coroutine context. Its suspend body passes the incoming
 * result to o_2.b and then returns that same object.
 */
package coroutine.core;

import ce.o_2;

import kotlin.coroutines.CoroutineContext;

public final class ContextContinuation extends ie.c_2 {
    public ContextContinuation(ge.a_2 continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o_2.b(obj);
        return obj;
    }
}
