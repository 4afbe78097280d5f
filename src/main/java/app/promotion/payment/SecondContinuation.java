/*
 * Resume point for a suspending VipStateTransform.emit call: invokeSuspend keeps the resumed value
 * and re-enters emit with itself and null as the first argument.
 */
package app.promotion.payment;

import app.plans.VipStateTransform;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondContinuation extends ContinuationImpl {
    public Object result;
    public final VipStateTransform this$0;
    public int label;

    public SecondContinuation(VipStateTransform vipStateTransform, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = vipStateTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label flags this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
