/*
 * Shows a failure StatusDialog on a PromotionPaymentFragment whose message comes from a string
 * resource id given as input, then resets the view model state. invoke unboxes the Number, create
 * stores it in messageRes on a new instance, and invokeSuspend builds and shows the dialog without
 * suspending.
 */
package app.promotion.payment;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import app.model.wrapper.TaggedDispatcher;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowFailureDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public int messageRes;
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is truncated by intValue; a null or non-Number value throws before the dialog
        // is built.
        int intValue = ((Number) obj).intValue();
        return ((ShowFailureDialogAction) create(Integer.valueOf(intValue), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        ShowFailureDialogAction showFailureDialogAction = new ShowFailureDialogAction(this.this$0, continuation2);
        showFailureDialogAction.messageRes = ((Number) obj).intValue();
        return showFailureDialogAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i10 = this.messageRes;
        PromotionPaymentFragment promotionPaymentFragment = this.this$0;
        StatusDialog statusDialog = new StatusDialog(promotionPaymentFragment.requireContext(), StatusType.FAIL);
        PromotionPaymentFragment promotionPaymentFragment2 = this.this$0;
        statusDialog.setTitle(promotionPaymentFragment2.getString(2131952774));
        // getString throws Resources.NotFoundException if messageRes is not a valid string
        // resource, and then neither the dialog nor the reset happens.
        statusDialog.setMessage(promotionPaymentFragment2.getString(i10), false);
        // Only the confirm button is shown; unlike ForceRefreshAction, cancelableOutside is left
        // at the dialog's default.
        statusDialog.showNegativeButton = false;
        // Confirming runs a TaggedDispatcher bound to the fragment with the number 19.
        statusDialog.confirmAction = new TaggedDispatcher(promotionPaymentFragment2, 19);
        statusDialog.show();
        // State is reset after the dialog is shown, the same order as in ForceRefreshAction.
        this.this$0.getViewModel().reset();
        return Unit.INSTANCE;
    }

    public ShowFailureDialogAction(PromotionPaymentFragment promotionPaymentFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
