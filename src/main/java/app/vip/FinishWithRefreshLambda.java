/*
 * Coroutine body that runs on each Boolean emitted to it, ignoring its value: it shows a
 * cancellation message through the fragment, hands RESULT_OK with a force-refresh extra back to
 * the calling activity, and finishes that activity.
 */
package app.vip;

import android.app.Activity;
import android.content.Intent;

import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;

public final class FinishWithRefreshLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VipSubscriptionPanelFragment $tmp1_rcvr;

    public FinishWithRefreshLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$tmp1_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // The argument is not stored, so true and false lead to the same result.
        return new FinishWithRefreshLambda(this.$tmp1_rcvr, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((FinishWithRefreshLambda) create(bool, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UiUtils.showMessage(this.$tmp1_rcvr, R.string.vip_subscription_cancelled);
        Activity activity = this.$tmp1_rcvr.requireActivity();
        Intent intent = new Intent();
        // Put on the intent before setResult so the caller receives key_need_force_refresh
        // together with the OK result.
        intent.putExtra("key_need_force_refresh", true);
        Unit unit = Unit.INSTANCE;
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        this.$tmp1_rcvr.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
