/*
 * Resume frame for the delegate's resolveCameraFacing: on resume it keeps the incoming result,
 * marks its label as resumed and calls that method again with a null first argument and itself.
 */
package identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch.MultiPurposeDelegate;

public final class CContinuation extends ContinuationImpl {
    public final MultiPurposeDelegate delegate;
    public int label;
    public Object result;

    public CContinuation(MultiPurposeDelegate multiPurposeDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = multiPurposeDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.delegate.resolveCameraFacing(null, this);
    }
}
