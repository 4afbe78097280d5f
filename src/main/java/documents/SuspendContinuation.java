/*
 * Continuation used by VipStateTransform.emit's suspend state machine. On resumption it stores the
 * result, marks the label, and re-enters emit with a null value and itself.
 */
package documents;

import app.plans.VipStateTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final VipStateTransform owner;
    /**
     * Result delivered on resumption, which emit reads back.
     */
    public Object result;

    public SuspendContinuation(VipStateTransform vipStateTransform, Continuation completion) {
        super(completion);
        this.owner = vipStateTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption for the state machine in emit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
