/*
 * Saves the resumed result on this continuation and calls the collector's emit again with it, so a
 * suspended emit of FieldProjectingCollector can carry on from its stored label.
 */
package app.plans;

import app.base.FieldProjectingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ExpiryCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FieldProjectingCollector this$0;

    public ExpiryCheckContinuation(FieldProjectingCollector fieldProjectingCollector, Continuation continuation2) {
        super(continuation2);
        this.this$0 = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label so emit knows it is being resumed
        this.label |= 0x80000000;
        // Whatever emit returns, a suspension marker included, passes straight back.
        return this.this$0.emit(null, this);
    }
}
