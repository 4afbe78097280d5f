/*
 * Resumption state for a suspended FlowCollectorAdapter.collect call. On resume it keeps the
 * incoming value in result and calls collect again, passing itself as the continuation.
 */
package app.payment.setup;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    public final FlowCollectorAdapter interactor;
    public Object result;
    public int state;

    public SecondStepContinuation(FlowCollectorAdapter adapter, Continuation continuation) {
        super(continuation);
        this.interactor = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits of state as they are.
        this.state |= Integer.MIN_VALUE;
        return this.interactor.collect(null, this);
    }
}
