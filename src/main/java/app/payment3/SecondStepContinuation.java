/*
 * Suspended state of FieldProjectingCollector.emit, a separate class from FirstStepContinuation
 * with the same layout: it keeps the resumed value and a label, and on resumption calls emit again
 * through this object.
 */
package app.payment3;

import app.base.FieldProjectingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {

    public Object result;
    public final FieldProjectingCollector owner;
    public int label;

    public SecondStepContinuation(FieldProjectingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label lets the re-entered emit call tell a resumption from a fresh
        // call; the null value is passed because the real input is stored in this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
