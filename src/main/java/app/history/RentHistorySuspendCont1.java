/*
 * Continuation that records where a suspended FieldProjectingCollector.emit call left off and
 * resumes it.
 */
package app.history;

import app.base.FieldProjectingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RentHistorySuspendCont1
extends ContinuationImpl {
    public int label;
    public final FieldProjectingCollector owner;
    public Object result;

    public RentHistorySuspendCont1(FieldProjectingCollector fieldProjectingCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // ORing in Integer.MIN_VALUE sets only the top bit and keeps the low bits, e.g. label 1
        // becomes Integer.MIN_VALUE + 1; emit is then re-entered with a null value and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
