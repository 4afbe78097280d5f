/*
 * Resume frame for LoginStateCollector.emit, which stores the value it resumes with, marks its
 * label and re-enters emit passing itself, so emit can pick up from the saved label.
 */
package quicklogin;

import app.login.LoginStateCollector;

import coroutines.Continuation;

import internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginStateCollector owner;

    public EmitContinuation(LoginStateCollector loginStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = loginStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets just the sign bit, so a label of 2 becomes 0x80000002 and
        // the low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
