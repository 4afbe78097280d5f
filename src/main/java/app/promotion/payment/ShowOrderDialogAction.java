package app.promotion.payment;

import app.payment.creditcard.ThreeDomainSecureWebviewFragment;
import app.webdialog.WebDialogFactory;

import ce.o_2;

import ie.i_2;

import Kf.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowOrderDialogAction extends i_2 implements Function2 {
    public Object orderId;
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowOrderDialogAction) create((String) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        ShowOrderDialogAction showOrderDialogAction = new ShowOrderDialogAction(this.this$0, continuation2);
        showOrderDialogAction.orderId = obj;
        return showOrderDialogAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        String str = (String) this.orderId;
        // This reads the current value of the flow behind state rather than anything carried by
        // the event.
        s0_2 mutableStateFlow = (s0_2) this.this$0.getViewModel().state.a;
        String str2 = ((PromotionPaymentUiState) mutableStateFlow.getValue()).pending3DsOrderId;
        // Without a pending order id the event is dropped, and reset is not called.
        if (str2 != null) {
            // The emitted string is the first dialog argument and the pending order id the second.
            WebDialogFactory.newWebDialog(str, str2).show(this.this$0.getChildFragmentManager(), ThreeDomainSecureWebviewFragment.class.getSimpleName());
            this.this$0.getViewModel().reset();
        }
        return Unit.INSTANCE;
    }

    public ShowOrderDialogAction(PromotionPaymentFragment promotionPaymentFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
