/*
 * Holds the suspend state for Dispatcher.runSuspendWithName. On resumption it stores the result,
 * sets the sign bit of label as the Kotlin state-machine resume flag and calls back in. A
 * COROUTINE_SUSPENDED marker is returned unchanged; any other value is wrapped in a ResultValue.
 */
package app.receipt;

import app.data.Dispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutine.result.ResultValue;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Dispatcher owner;

    public SuspendContinuation(Dispatcher dispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object runSuspendWithName;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        runSuspendWithName = this.owner.runSuspendWithName(null, this);
        if (runSuspendWithName == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runSuspendWithName;
        }
        return new ResultValue<>(runSuspendWithName);
    }
}
