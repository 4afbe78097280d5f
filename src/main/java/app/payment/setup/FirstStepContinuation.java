package app.payment.setup;

import continuation.Continuation2;

import coroutineimpl.Continuation3;

public final class FirstStepContinuation extends Continuation3 {
    public final FlowCollectorAdapter interactor;
    public Object result;
    public int state;

    public FirstStepContinuation(FlowCollectorAdapter adapter, Continuation2 continuation) {
        super(continuation);
        this.interactor = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so that collect treats this call as the resumption of this frame, not
        // as a fresh invocation.
        this.state |= Integer.MIN_VALUE;
        return this.interactor.collect(null, this);
    }
}
