/*
 * Keeps result and label for LoginStateCollector. On resume it saves the argument, ORs
 * Integer.MIN_VALUE into label so the other bits stay as they are, and passes itself back to
 * owner.e.
 */
package app.login;

import ge.a_2;
import ie.c_2;

public final class ForeignerIdRetryContinuation extends c_2 {
    public final LoginStateCollector owner;
    public Object result;
    public int label;

    public ForeignerIdRetryContinuation(LoginStateCollector loginStateCollector, a_2 continuation) {
        super(continuation);
        this.owner = loginStateCollector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
