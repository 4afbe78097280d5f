/*
 * Resume frame for the client's handle method: on resume it saves the incoming result, flags its
 * label and calls handle again, passing null for both other arguments.
 */
package coroutine;

import continuations.ContinuationImpl;

public final class NContinuation extends ContinuationImpl {
    public Object result;
    public final InAppWebViewClient source;
    public int label;

    public NContinuation(InAppWebViewClient inAppWebViewClient, ContinuationImpl continuation) {
        super(continuation);
        this.source = inAppWebViewClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.source.handle(null, null, this);
    }
}
