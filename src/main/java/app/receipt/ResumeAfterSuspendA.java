/*
 * Resume frame for the collector's emit. When emit suspends and later resumes, this stores the
 * result, sets the sign bit of label and calls emit again with itself. The set bit tells emit that
 * this is a resumption, so it reuses this frame and its saved label instead of starting a new one.
 */
package app.receipt;

import app.base.FieldProjectingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeAfterSuspendA extends ContinuationImpl {
    public Object result;
    public int label;
    public final FieldProjectingCollector owner;

    public ResumeAfterSuspendA(FieldProjectingCollector owner, Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
