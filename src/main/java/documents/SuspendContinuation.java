package documents;

import app.plans.VipStateTransform;

import coroutine.Continuation2;
import coroutine.impl.Continuation3;

/**
 * Holds the state of a suspended emit call on owner; result keeps the value it was resumed with.
 */
public final class SuspendContinuation extends Continuation3 {
    public int label;
    public final VipStateTransform owner;
    public Object result;

    public SuspendContinuation(VipStateTransform vipStateTransform, Continuation2 completion) {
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
