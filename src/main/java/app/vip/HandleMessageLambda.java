package app.vip;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows, on the fragment, the message of each ErrorUiState it receives.
 */
public final class HandleMessageLambda extends ie.i_2 implements Function2 {
    public final VipSubscriptionPanelFragment $tmp2_rcvr;
    public Object L$0;

    public HandleMessageLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, ge.a_2 completion) {
        super(2, completion);
        this.$tmp2_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 completion) {
        HandleMessageLambda handleMessageLambda = new HandleMessageLambda(this.$tmp2_rcvr, completion);
        // L$0 keeps the ErrorUiState handed to create; invokeSuspend reads it from there, not from
        // its own argument.
        handleMessageLambda.L$0 = obj;
        return handleMessageLambda;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((HandleMessageLambda) create((ErrorUiState) obj, (ge.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 suspended = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        String message = ((ErrorUiState) this.L$0).message;
        UiUtils.showMessage(this.$tmp2_rcvr, message);
        return Unit.a;
    }
}
