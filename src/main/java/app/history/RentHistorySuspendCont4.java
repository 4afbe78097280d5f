package app.history;

import app.base.FieldProjectingCollector;

import coroutine.continuation.Continuation2;
import coroutine.impl.Continuation3;

public final class RentHistorySuspendCont4
extends Continuation3 {
    public int label;
    public final FieldProjectingCollector owner;
    public Object result;

    public RentHistorySuspendCont4(FieldProjectingCollector fieldProjectingCollector, Continuation2 continuation2) {
        super(continuation2);
        this.owner = fieldProjectingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks the frame as resumed; emit then picks up from its stored state rather
        // than beginning afresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
