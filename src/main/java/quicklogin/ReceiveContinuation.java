/*
 * Saves the value it resumes with and calls LoginStateCollector.emit again with itself as the
 * frame, so emit resumes from the stored label.
 */
package quicklogin;

import app.login.LoginStateCollector;

import coroutines.Continuation;

import internal.ContinuationImpl;

public final class ReceiveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginStateCollector owner;

    public ReceiveContinuation(LoginStateCollector loginStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = loginStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a label of 3 becomes 0x80000003 and the resume point in the
        // low bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
