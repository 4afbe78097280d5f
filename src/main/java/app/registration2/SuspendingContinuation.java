/*
 * Continuation for VipStateTransform.emit: it keeps the value it was resumed with and a label, and
 * on resume calls emit again, passing itself.
 */
package app.registration2;

import app.plans.VipStateTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VipStateTransform owner;

    public SuspendingContinuation(VipStateTransform owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label is set before re-entering emit, which is passed null as its value
        // and this continuation as its second argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }

}
