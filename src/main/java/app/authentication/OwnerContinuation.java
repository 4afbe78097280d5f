/*
 * Holds the state of a suspended ComponentContainer.fetch call. When resumed, it stores the
 * incoming value in result, flags label, and calls fetch again with itself so fetch can continue
 * from the saved label.
 */
package app.authentication;

import app.share.ComponentContainer;

import ce.Result2;

import coroutine.core.CoroutineState;

import ie.Continuation3;

public final class OwnerContinuation extends Continuation3 {
    public int label;
    public Object result;
    public final ComponentContainer this$0;

    public OwnerContinuation(ComponentContainer componentContainer, Continuation3 continuation3) {
        super(continuation3);
        this.this$0 = componentContainer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks that the call is being resumed.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.fetch(this);
        // If fetch suspends again, the marker is passed up unchanged. Any other value is wrapped
        // in Result2.
        if (value == CoroutineState.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result2<>(value);
    }
}
