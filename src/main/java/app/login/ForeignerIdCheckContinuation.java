/*
 * Carries result and label for LoginStateCollector: invokeSuspend stores its argument, sets
 * label's sign bit without changing the lower 31 bits, and calls owner.e again with this object.
 */
package app.login;

import ge.a_2;
import ie.c_2;

public final class ForeignerIdCheckContinuation extends c_2 {
    public final LoginStateCollector owner;
    public Object result;
    public int label;

    public ForeignerIdCheckContinuation(LoginStateCollector loginStateCollector, a_2 continuation) {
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
