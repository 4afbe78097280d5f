/*
 * Stores result and label for LoginStateCollector. Resuming saves the argument, ORs the sign bit
 * into label so the remaining bits stay intact, and calls owner.e with this object.
 */
package app.login;

import ge.a_2;
import ie.c_2;

public final class IdNumberLookupContinuation extends c_2 {
    public final LoginStateCollector owner;
    public Object result;
    public int label;

    public IdNumberLookupContinuation(LoginStateCollector loginStateCollector, a_2 continuation) {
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
