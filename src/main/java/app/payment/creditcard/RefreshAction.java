package app.payment.creditcard;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreeDomainSecureWebviewFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Unit value carries nothing. Every emission makes the same refresh(true, false) call.
        return ((RefreshAction) create((Unit) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // There is no per-call state, so the argument is dropped.
        return new RefreshAction(this.this$0, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.this$0.refresh(true, false);
        return Unit.INSTANCE;
    }

    public RefreshAction(ThreeDomainSecureWebviewFragment threeDomainSecureWebviewFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = threeDomainSecureWebviewFragment;
    }
}
