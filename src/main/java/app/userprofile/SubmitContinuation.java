/*
 * Continuation that carries a paused FlowCollectorAdapter.emit call. When resumed, it keeps the
 * incoming result in result and calls emit again, with null as the value and itself as the
 * continuation.
 */
package app.userprofile;

import app.payment.setup.FlowCollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation
extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorAdapter owner;

    public SubmitContinuation(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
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
