/*
 * Coroutine body that shows the errorMessage of each ErrorUiState emitted to it through
 * UiUtils.showMessage on the fragment. create stores the state in L$0 on a fresh instance, and
 * invoke runs that instance's body at once.
 */
package app.vip;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HandleMessageLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VipSubscriptionPanelFragment $tmp2_rcvr;
    /**
     * Holds the ErrorUiState for one run; invokeSuspend casts it back before reading the message.
     */
    public Object L$0;

    public HandleMessageLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$tmp2_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        HandleMessageLambda handleMessageLambda = new HandleMessageLambda(this.$tmp2_rcvr, completion);
        handleMessageLambda.L$0 = obj;
        return handleMessageLambda;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // A value that is not an ErrorUiState fails this cast before any message is shown.
        return ((HandleMessageLambda) create((ErrorUiState) obj, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String message = ((ErrorUiState) this.L$0).errorMessage;
        UiUtils.showMessage(this.$tmp2_rcvr, message);
        return Unit.INSTANCE;
    }
}
