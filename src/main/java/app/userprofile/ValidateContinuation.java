/*
 * Continuation that saves a suspended FlowCollectorAdapter.emit call. On resumption it records the
 * delivered result in result, then calls emit once more with a null value and this object as the
 * continuation.
 */
package app.userprofile;

import app.payment.setup.FlowCollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuation
extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorAdapter owner;

    public ValidateContinuation(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.owner = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed so emit continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
