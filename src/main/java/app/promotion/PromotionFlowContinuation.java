/*
 * Continuation state for a suspend call on the owner's e method: invokeSuspend records the resumed
 * result and enters owner.e again, passing itself.
 */
package app.promotion;

public final class PromotionFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final Kf.f_2 owner;

    public PromotionFlowContinuation(Kf.f_2 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, before owner.e receives this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
