/*
 * Resume frame for the owner's execute method: when resumed it records the incoming result, sets
 * the resumed flag on its label and calls execute again with itself.
 */
package coroutine;

import continuations.ContinuationImpl;
import flow.FlowState;

public final class DContinuation extends ContinuationImpl {
    public Object value;
    public FlowState state;
    public final CoroutineOwner owner;
    public int label;
    public Object result;

    public DContinuation(CoroutineOwner coroutineOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
