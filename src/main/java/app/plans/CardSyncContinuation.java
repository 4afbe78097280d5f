package app.plans;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Suspended state of VipStateTransform.emit: label records where emit resumes, and result holds
 * the value it resumes with.
 */
public final class CardSyncContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VipStateTransform this$0;

    public CardSyncContinuation(VipStateTransform vipStateTransform, Continuation continuation2) {
        super(continuation2);
        this.this$0 = vipStateTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label so emit knows it is being resumed
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
