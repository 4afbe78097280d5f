package app.promotion.payment;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import ce.o_2;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowMessageAction extends i_2 implements Function2 {
    public Object event;
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowMessageAction) create((ErrorUiState) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        ShowMessageAction showMessageAction = new ShowMessageAction(this.this$0, continuation2);
        // Each emission gets its own instance holding that event.
        showMessageAction.event = obj;
        return showMessageAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // Only the message is shown. The view model state stays as it is, and a non-ErrorUiState
        // event fails the cast.
        UiUtils.showErrorMessage(this.this$0, ((ErrorUiState) this.event).errorMessage);
        return Unit.INSTANCE;
    }

    public ShowMessageAction(PromotionPaymentFragment promotionPaymentFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
