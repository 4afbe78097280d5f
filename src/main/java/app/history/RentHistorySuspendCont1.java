package app.history;

import app.base.FieldProjectingCollector;

import coroutine.continuation.Continuation2;
import coroutine.impl.Continuation3;

public final class RentHistorySuspendCont1
extends Continuation3 {
    public int label;
    public final FieldProjectingCollector owner;
    public Object result;

    public RentHistorySuspendCont1(FieldProjectingCollector fieldProjectingCollector, Continuation2 continuation2) {
        super(continuation2);
        this.owner = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks this frame as resumed, so emit continues from its saved state
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
