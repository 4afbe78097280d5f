/*
 * Coroutine body that, on each Boolean emitted to it, shows a success StatusDialog with the
 * purchase-success title and message and no negative button. It then removes the purchase result
 * from the view model's UI state. The Boolean is unboxed but its value is never used, so true and
 * false behave alike.
 */
package app.vip;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.lanvoza.R;

public final class ShowSuccessDialogLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VipSubscriptionPanelFragment $tmp7_rcvr;

    public ShowSuccessDialogLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$tmp7_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // The argument is dropped; nothing from it reaches invokeSuspend.
        return new ShowSuccessDialogLambda(this.$tmp7_rcvr, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Boolean bool = (Boolean) obj;
        // Unboxing throws NullPointerException on a null Boolean, so a null value never reaches
        // the dialog.
        bool.booleanValue();
        return ((ShowSuccessDialogLambda) create(bool, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
        VipSubscriptionPanelFragment vipSubscriptionPanelFragment = this.$tmp7_rcvr;
        // requireContext throws if the fragment is detached, before the state is changed.
        StatusDialog statusDialog = new StatusDialog(vipSubscriptionPanelFragment.requireContext(), StatusType.SUCCESS);
        statusDialog.setTitle(vipSubscriptionPanelFragment.getString(R.string.plan_purchase_success_title));
        statusDialog.showNegativeButton = false;
        statusDialog.setMessage(vipSubscriptionPanelFragment.getString(R.string.plan_purchase_success_message), false);
        statusDialog.show();
        VipViewModel viewModel = vipSubscriptionPanelFragment.getViewModel();
        MutableStateFlow stateFlow;
        Object value;
        // Retries the compare-and-set until the copy without the purchase result replaces the
        // exact state it was built from.
        do {
            stateFlow = viewModel.uiState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ((VipSubscriptionUiState) value).withoutPurchaseResult()));
        return Unit.INSTANCE;
    }
}
