/*
 * Coroutine body that shows or hides the hosting activity's loading dialog from a Boolean: true
 * calls showLoadingDialog(false), false calls dismissDialog. Both paths act only when the
 * fragment's activity is a BaseActivity; a null activity or any other activity type makes the call
 * a no-op. create stores the flag in Z$0 on a fresh instance, and invoke runs that instance at
 * once.
 */
package app.vip;

import androidx.fragment.app.FragmentActivity;

import app.di.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLoadingLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VipSubscriptionPanelFragment $tmp0_rcvr;
    /**
     * Flag for one run: true shows the loading dialog, false dismisses it.
     */
    public boolean Z$0;

    public ToggleLoadingLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$tmp0_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ToggleLoadingLambda toggleLoadingLambda = new ToggleLoadingLambda(this.$tmp0_rcvr, completion);
        // A null Boolean throws NullPointerException while unboxing here.
        toggleLoadingLambda.Z$0 = ((Boolean) obj).booleanValue();
        return toggleLoadingLambda;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((ToggleLoadingLambda) create(bool, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean show = this.Z$0;
        BaseActivity baseActivity = null;
        VipSubscriptionPanelFragment vipSubscriptionPanelFragment = this.$tmp0_rcvr;
        if (show) {
            kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
            // getActivity returns null when the fragment is detached; instanceof is false for
            // null, so baseActivity stays null.
            FragmentActivity activity = vipSubscriptionPanelFragment.getActivity();
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            }
            if (baseActivity != null) {
                baseActivity.showLoadingDialog(false);
            }
        } else {
            kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
            FragmentActivity activity = vipSubscriptionPanelFragment.getActivity();
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            }
            if (baseActivity != null) {
                // This path does not check whether a loading dialog was shown first.
                baseActivity.dismissDialog();
            }
        }
        return Unit.INSTANCE;
    }
}
