/*
 * Continuation holding the label and resumed result for one suspended
 * FieldProjectingCollector.emit call.
 */
package app.history;

import app.base.FieldProjectingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RentHistorySuspendCont3
extends ContinuationImpl {
    public int label;
    public final FieldProjectingCollector owner;
    public Object result;

    public RentHistorySuspendCont3(FieldProjectingCollector fieldProjectingCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit leaves the lower bits intact, e.g. label 3 becomes
        // Integer.MIN_VALUE + 3, before emit is re-entered with a null value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
