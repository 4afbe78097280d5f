package history;

import app.base.FieldProjectingCollector;

import continuation.Continuation2;
import coroutines.Continuation3;

/**
 * Continuation for a suspended emit call: invokeSuspend stores the result, sets label's sign bit
 * and re-enters emit with itself as the continuation.
 */
public final class SuspendCallImpl extends Continuation3 {
    public int label;
    public Object result;
    public final FieldProjectingCollector collector;

    public SuspendCallImpl(FieldProjectingCollector collector, Continuation2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, (Continuation2) this);
    }
}
