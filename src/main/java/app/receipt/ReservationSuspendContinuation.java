/*
 * Frame for resuming FieldProjectingCollector.emit. When invoked it saves the result, ORs
 * Integer.MIN_VALUE into label to set its sign bit, and re-invokes emit with null and itself.
 */
package app.receipt;

import app.base.FieldProjectingCollector;

public final class ReservationSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FieldProjectingCollector repository;

    public ReservationSuspendContinuation(FieldProjectingCollector fieldProjectingCollector, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.repository = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
