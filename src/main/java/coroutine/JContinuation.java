/*
 * Resume frame for the source state's load method: on resume it keeps the incoming result, flags
 * its label as resumed and calls load again with this same object.
 */
package coroutine;

import continuations.ContinuationImpl;

public final class JContinuation extends ContinuationImpl {
    public ActivityListState state;
    public final ActivityListState source;
    public int label;
    public Object result;

    public JContinuation(ActivityListState activityListState, ContinuationImpl continuation) {
        super(continuation);
        this.source = activityListState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.source.load(this);
    }
}
