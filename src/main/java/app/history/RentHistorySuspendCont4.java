/*
 * Continuation storing the state of a suspended FieldProjectingCollector.emit call and re-entering
 * that call on resume.
 */
package app.history;

import app.base.FieldProjectingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RentHistorySuspendCont4
extends ContinuationImpl {
    public int label;
    public final FieldProjectingCollector owner;
    public Object result;

    public RentHistorySuspendCont4(FieldProjectingCollector fieldProjectingCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit is switched on without touching the rest, e.g. label 0 becomes
        // Integer.MIN_VALUE; emit is then called again with a null value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
