/*
 * A continuation for LoginStateCollector.emit. On resume it records the incoming result, sets the
 * sign bit of label, and calls the owner's emit again with null and this instance.
 */
package app.auth.phone;

import app.login.LoginStateCollector;

import ge.Continuation;

import ie.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final LoginStateCollector owner;

    public SubmitContinuation(LoginStateCollector continuation, Continuation completion) {
        super(completion);
        owner = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        int i = label;
        label = i | Integer.MIN_VALUE;
        Object result2 = owner.emit(null, this);
        return result2;
    }
}
