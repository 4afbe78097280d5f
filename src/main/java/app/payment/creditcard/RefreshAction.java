/*
 * Suspend action that ignores its Unit input and asks a ThreeDomainSecureWebviewFragment to
 * refresh. invoke creates a new instance bound to the same fragment and runs it at once without
 * suspending.
 */
package app.payment.creditcard;

import ce.o_2;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshAction extends i_2 implements Function2 {
    public final ThreeDomainSecureWebviewFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast to Unit throws ClassCastException for any other non-null value.
        return ((RefreshAction) create((Unit) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        return new RefreshAction(this.this$0, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // Calls refresh with the flags true and false; the incoming value plays no part.
        this.this$0.refresh(true, false);
        return Unit.INSTANCE;
    }

    public RefreshAction(ThreeDomainSecureWebviewFragment threeDomainSecureWebviewFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = threeDomainSecureWebviewFragment;
    }
}
