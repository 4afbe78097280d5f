/*
 * Holds the state of a suspended FlowCollectorAdapter.emit call. Its invokeSuspend keeps the
 * resume outcome and re-enters emit with this same object.
 */
package report.problems.ui;

import app.payment.setup.FlowCollectorAdapter;

public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * Suspension step; the top bit set on resume turns the int negative.
     */
    public int label;

    public Object result;

    public final FlowCollectorAdapter collector;

    public SubmitContinuation(FlowCollectorAdapter flowCollectorAdapter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
