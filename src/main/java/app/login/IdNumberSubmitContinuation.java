/*
 * Keeps result and label for LoginStateCollector. When resumed, it saves the argument, ORs
 * Integer.MIN_VALUE into label, and returns the result of owner.e called with this object.
 */
package app.login;

import ge.a_2;
import ie.c_2;

public final class IdNumberSubmitContinuation extends c_2 {
    public final LoginStateCollector owner;
    public Object result;
    public int label;

    public IdNumberSubmitContinuation(LoginStateCollector loginStateCollector, a_2 continuation) {
        this.owner = loginStateCollector;
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
