/*
 * Resumption state for a suspended VipStateTransform.emit call. On resume it stores the incoming
 * value in result and calls emit again with itself as the continuation.
 */
package app.payment.setup;

import app.plans.VipStateTransform;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public final VipStateTransform useCase;
    public Object result;
    public int state;

    public StepContinuation(VipStateTransform transform, Continuation continuation) {
        super(continuation);
        this.useCase = transform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.useCase.emit(null, this);
    }
}
