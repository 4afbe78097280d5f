/*
 * Holds the state of a suspended Dispatcher.runSuspendTask call and re-enters that call when
 * resumed.
 */
package app.map;

import app.data.Dispatcher;
import app.result.Result2;
import coroutine.core.CoroutineState;
import coroutine.impl.Continuation3;

public final class SuspendContinuation extends Continuation3 {
    public int label;
    public Object result;
    public final Dispatcher this$0;

    public SuspendContinuation(Dispatcher dispatcher, Continuation3 continuation3) {
        super(continuation3);
        this.this$0 = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in to mark a resume, while the low bits that hold the state index
        // stay intact.
        this.label |= Integer.MIN_VALUE;
        Object runSuspendTask = this.this$0.runSuspendTask(this);
        // The suspension marker is passed back unchanged; any finished value is wrapped in
        // Result2.
        return runSuspendTask == CoroutineState.COROUTINE_SUSPENDED ? runSuspendTask : new Result2<>(runSuspendTask);
    }
}
