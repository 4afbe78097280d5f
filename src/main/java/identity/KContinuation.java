/*
 * Resume frame for the bodies' emit method: on resume it records the incoming result, flags its
 * label as resumed and calls emit again with null and itself.
 */
package identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.session.CoroutineBodies;

public final class KContinuation extends ContinuationImpl {
    public final CoroutineBodies bodies;
    public int label;
    public Object result;

    public KContinuation(CoroutineBodies coroutineBodies, Continuation continuation) {
        super(continuation);
        this.bodies = coroutineBodies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.bodies.emit(null, this);
    }
}
