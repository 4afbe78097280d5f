package app.payment3;

import app.base.FieldProjectingCollector;

import coroutine.api.Continuation2;

import coroutine.impl.ContinuationLambda;

public final class SecondStepContinuation extends ContinuationLambda {

    public Object result;
    public final FieldProjectingCollector owner;
    public int label;

    public SecondStepContinuation(FieldProjectingCollector flowCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so emit continues from its saved
        // state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
