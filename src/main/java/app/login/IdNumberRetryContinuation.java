/*
 * Holds result and label for LoginStateCollector: invokeSuspend records the value, sets label's
 * top bit while keeping the lower 31 bits, and hands this object to owner.e.
 */
package app.login;

import ge.a_2;
import ie.c_2;

public final class IdNumberRetryContinuation extends c_2 {
    public final LoginStateCollector owner;
    public Object result;
    public int label;

    public IdNumberRetryContinuation(LoginStateCollector loginStateCollector, a_2 continuation) {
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
