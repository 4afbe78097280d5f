/*
 * Continuation for a suspended Dispatcher.retry call. invokeSuspend stores the resumed value, sets
 * the highest bit of label, and calls retry again with this continuation. It passes the suspended
 * marker through unchanged and wraps any other result in Result2.
 */
package app.history;

import app.data.Dispatcher;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import result.Result2;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Dispatcher this$0;

    public RetryContinuation(Dispatcher dispatcher, ContinuationImpl continuation3) {
        super(continuation3);
        this.this$0 = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object retryResult = this.this$0.retry(null, this);
        return retryResult == CoroutineSingletons.COROUTINE_SUSPENDED ? retryResult : new Result2(retryResult);
    }
}
