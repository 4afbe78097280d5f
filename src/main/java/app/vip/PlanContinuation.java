/*
 * Continuation for a suspended VipStateTransform.emit call; resuming it records the result and
 * calls emit again with null and this continuation.
 */
package app.vip;

import app.plans.VipStateTransform;

public final class PlanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final VipStateTransform this$0;
    public Object result;

    public PlanContinuation(VipStateTransform vipStateTransform, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = vipStateTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // MIN_VALUE sets the sign bit of label without touching its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
