/*
 * Resume state for ActivityCreatedState.load. invokeSuspend stores the resumed value, sets the
 * sign bit of label and re-enters load with this object. Its savedArg and savedKey fields are
 * available to load there.
 */
package app.cache2;

import coroutines.impl.Continuation3;

import tracking.Tracker;

public final class ResultContinuation extends Continuation3 {
    public final ActivityCreatedState owner;
    public Object result;
    public int label;
    public Object savedArg;
    public Tracker savedKey;

    public ResultContinuation(ActivityCreatedState activityCreatedState, Continuation3 continuation3) {
        super(continuation3);
        this.owner = activityCreatedState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
