/*
 * A continuation frame for FieldProjectingCollector.emit: when resumed, it stores the result,
 * marks its label and calls emit again with a null value and itself.
 */
package identity;

import app.base.FieldProjectingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation1 extends ContinuationImpl {
    public int label;
    public Object result;
    public final FieldProjectingCollector collector;

    public ResultContinuation1(FieldProjectingCollector fieldProjectingCollector, Continuation continuation) {
        super(continuation);
        this.collector = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits; for example, a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
