/*
 * Opens a web dialog on a PromotionPaymentFragment with the incoming string and the state's
 * pending3DsOrderId, then resets the view model state. invoke casts the value to String, create
 * keeps it in orderId on a new instance, and invokeSuspend reads the current state once and acts
 * only when a pending order id is present.
 */
package app.promotion.payment;

import app.payment.creditcard.ThreeDomainSecureWebviewFragment;
import app.webdialog.WebDialogFactory;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowOrderDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object orderId;
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowOrderDialogAction) create((String) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        ShowOrderDialogAction showOrderDialogAction = new ShowOrderDialogAction(this.this$0, continuation2);
        showOrderDialogAction.orderId = obj;
        return showOrderDialogAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.orderId;
        // The state is read once through this cast, so a change made after this point is not seen
        // by this run.
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.this$0.getViewModel().state.a;
        String str2 = ((PromotionPaymentUiState) mutableStateFlow.getValue()).pending3DsOrderId;
        // With no pending order id nothing happens: no dialog and no reset, so the state keeps its
        // current value.
        if (str2 != null) {
            WebDialogFactory.newWebDialog(str, str2).show(this.this$0.getChildFragmentManager(), ThreeDomainSecureWebviewFragment.class.getSimpleName());
            // Runs only in the pending branch, after the dialog has been given both values.
            this.this$0.getViewModel().reset();
        }
        return Unit.INSTANCE;
    }

    public ShowOrderDialogAction(PromotionPaymentFragment promotionPaymentFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
