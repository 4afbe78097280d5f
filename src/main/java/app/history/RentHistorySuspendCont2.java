/*
 * Continuation that keeps the label and result of a suspended FieldProjectingCollector.emit call
 * so the call can pick up again.
 */
package app.history;

import app.base.FieldProjectingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RentHistorySuspendCont2
extends ContinuationImpl {
    public int label;
    public final FieldProjectingCollector owner;
    public Object result;

    public RentHistorySuspendCont2(FieldProjectingCollector fieldProjectingCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Only the top bit is added and the low bits survive, e.g. label 2 becomes
        // Integer.MIN_VALUE + 2; emit then runs again with a null value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
