/*
 * Resume frame for the collector's emit method: on resume it keeps the incoming result, marks the
 * label as resumed and re-enters emit, passing null plus this object.
 */
package identity;

import app.base.FieldProjectingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LContinuation extends ContinuationImpl {
    public final FieldProjectingCollector collector;
    public int label;
    public Object result;

    public LContinuation(FieldProjectingCollector taskDispatcher, Continuation continuation) {
        super(continuation);
        this.collector = taskDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
