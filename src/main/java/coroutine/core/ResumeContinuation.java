/*
 * Continuation with no explicit context whose suspend body passes the result to o_2.b and returns
 * it.
 */
package coroutine.core;

import ce.o_2;

import ie.g_2;

public final class ResumeContinuation extends g_2 {
    public ResumeContinuation(ge.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o_2.b(obj);
        return obj;
    }
}
