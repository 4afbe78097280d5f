/*
 * Holds result and label for LoginStateCollector: invokeSuspend saves its argument, turns on
 * label's sign bit without altering the lower bits, and returns whatever owner.e gives back for
 * this object.
 */
package app.login;

import ge.a_2;
import ie.c_2;

public final class IdNumberCheckContinuation extends c_2 {

    public final LoginStateCollector owner;

    public Object result;

    public int label;


    public IdNumberCheckContinuation(LoginStateCollector loginStateCollector, a_2 continuation) {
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
