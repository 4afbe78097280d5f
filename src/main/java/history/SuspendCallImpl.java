/*
 * Continuation state for a suspending emit call on a FieldProjectingCollector. Resuming it stores
 * the result and calls emit again with this continuation.
 */
package history;

import app.base.FieldProjectingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallImpl extends ContinuationImpl {
    public int label;
    public Object result;
    public final FieldProjectingCollector collector;

    public SuspendCallImpl(FieldProjectingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, so emit continues from the
        // stored result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, (Continuation) this);
    }
}
