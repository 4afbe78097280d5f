/*
 * Resumption continuation for CoroutineBodies.reportThrowables. invokeSuspend stores the resumed
 * value in result, sets the top bit of label with Integer.MIN_VALUE, and calls reportThrowables
 * again with itself.
 */
package app.ui3;

import app.session.CoroutineBodies;

import coroutineimpl.ContinuationImpl;

import coroutines.Continuation;

public final class SuspendCallWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoroutineBodies owner;

    public SuspendCallWrapper(CoroutineBodies coroutineBodies, Continuation continuation) {
        super(continuation);
        this.owner = coroutineBodies;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.reportThrowables(null, this);
    }
}
