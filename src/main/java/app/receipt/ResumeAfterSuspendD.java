/*
 * Continuation for CoroutineBodies.emit after a suspension. It stores the resume value, sets
 * label's sign bit and calls emit with itself. emit then sees the bit, clears it and continues
 * from the recorded step with this same frame.
 */
package app.receipt;

import app.session.CoroutineBodies;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeAfterSuspendD extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoroutineBodies owner;

    public ResumeAfterSuspendD(CoroutineBodies coroutineBodies, Continuation continuation2) {
        super(continuation2);
        this.owner = coroutineBodies;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
