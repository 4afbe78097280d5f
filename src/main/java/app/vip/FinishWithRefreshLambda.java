package app.vip;

import android.app.Activity;
import android.content.Intent;

import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Boolean received is ignored; any emission shows the message and closes the host activity.
 */
public final class FinishWithRefreshLambda extends ie.i_2 implements Function2 {
    public final VipSubscriptionPanelFragment $tmp1_rcvr;

    public FinishWithRefreshLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, ge.a_2 completion) {
        super(2, completion);
        this.$tmp1_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 completion) {
        return new FinishWithRefreshLambda(this.$tmp1_rcvr, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((FinishWithRefreshLambda) create(bool, (ge.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 suspended = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        UiUtils.showResMessage(this.$tmp1_rcvr, 2131953966, new String[0]);
        Activity activity = this.$tmp1_rcvr.requireActivity();
        // The result (-1, RESULT_OK) carrying key_need_force_refresh is set before finish so the
        // caller receives it; requireActivity throws if the fragment is detached.
        Intent intent = new Intent();
        intent.putExtra("key_need_force_refresh", true);
        Unit unit = Unit.a;
        activity.setResult(-1, intent);
        this.$tmp1_rcvr.requireActivity().finish();
        return Unit.a;
    }
}
