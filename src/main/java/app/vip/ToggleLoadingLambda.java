package app.vip;

import androidx.fragment.app.J_2;

import app.di.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows a loading dialog on true and dismisses it on false.
 */
public final class ToggleLoadingLambda extends ie.i_2 implements Function2 {
    public final VipSubscriptionPanelFragment $tmp0_rcvr;
    public boolean Z$0;

    public ToggleLoadingLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, ge.a_2 completion) {
        super(2, completion);
        this.$tmp0_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 completion) {
        ToggleLoadingLambda toggleLoadingLambda = new ToggleLoadingLambda(this.$tmp0_rcvr, completion);
        // Z$0 holds the flag passed to create; invokeSuspend ignores its own argument.
        toggleLoadingLambda.Z$0 = ((Boolean) obj).booleanValue();
        return toggleLoadingLambda;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((ToggleLoadingLambda) create(bool, (ge.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 suspended = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        boolean show = this.Z$0;
        BaseActivity baseActivity = null;
        VipSubscriptionPanelFragment vipSubscriptionPanelFragment = this.$tmp0_rcvr;
        if (show) {
            we.x_2[] properties = VipSubscriptionPanelFragment.bindingProperties;
            J_2 activity = vipSubscriptionPanelFragment.getActivity();
            // A null activity, or one that is not a BaseActivity, fails the instanceof test, so
            // the flag is then ignored without error.
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            }
            if (baseActivity != null) {
                int loadingState = BaseActivity.loadingState;
                baseActivity.showLoadingDialog(false);
            }
        } else {
            we.x_2[] properties = VipSubscriptionPanelFragment.bindingProperties;
            J_2 activity = vipSubscriptionPanelFragment.getActivity();
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            }
            if (baseActivity != null) {
                // Called on every false, whether or not a loading dialog was shown before.
                baseActivity.dismissDialog();
            }
        }
        return Unit.a;
    }
}
