/*
 * Coroutine body that receives a string resource id and shows a failure StatusDialog with the
 * payment-failure title, that message and no negative button. It then clears the purchase result
 * from the view model's UI state. create unboxes the number into I$0 on a fresh instance, and
 * invoke runs that instance at once.
 */
package app.vip;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.lanvoza.R;

public final class ShowFailureDialogLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VipSubscriptionPanelFragment $tmp6_rcvr;
    /**
     * String resource id for the dialog message; any Number is accepted and truncated by intValue.
     */
    public int I$0;

    public ShowFailureDialogLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$tmp6_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ShowFailureDialogLambda showFailureDialogLambda = new ShowFailureDialogLambda(this.$tmp6_rcvr, completion);
        showFailureDialogLambda.I$0 = ((Number) obj).intValue();
        return showFailureDialogLambda;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // A value that is not a Number throws ClassCastException before any dialog is built.
        int intValue = ((Number) obj).intValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        return ((ShowFailureDialogLambda) create(Integer.valueOf(intValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int messageRes = this.I$0;
        kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
        VipSubscriptionPanelFragment vipSubscriptionPanelFragment = this.$tmp6_rcvr;
        // requireContext throws IllegalStateException if the fragment was detached by the time the
        // value arrives, and the state is then left unchanged.
        StatusDialog statusDialog = new StatusDialog(vipSubscriptionPanelFragment.requireContext(), StatusType.FAIL);
        statusDialog.setTitle(vipSubscriptionPanelFragment.getString(R.string.payment_failure_title));
        statusDialog.setMessage(vipSubscriptionPanelFragment.getString(messageRes), false);
        statusDialog.showNegativeButton = false;
        statusDialog.show();
        VipViewModel viewModel = vipSubscriptionPanelFragment.getViewModel();
        MutableStateFlow stateFlow;
        Object value;
        // Compare-and-set loop: it reads the current state, builds a copy without the purchase
        // result, and retries if another writer changed the state in between, so a concurrent
        // update is not overwritten.
        do {
            stateFlow = viewModel.uiState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ((VipSubscriptionUiState) value).withoutPurchaseResult()));
        return Unit.INSTANCE;
    }
}
