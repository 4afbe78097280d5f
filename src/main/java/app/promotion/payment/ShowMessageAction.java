/*
 * Shows the errorMessage of an incoming ErrorUiState on a PromotionPaymentFragment through
 * UiUtils.showErrorMessage, as ShowResultAction does on the credit card screen. invoke casts the
 * value and create stores it in event on a fresh instance; invokeSuspend shows it and returns Unit
 * without suspending.
 */
package app.promotion.payment;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not an ErrorUiState fails the cast before anything is shown.
        return ((ShowMessageAction) create((ErrorUiState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        ShowMessageAction showMessageAction = new ShowMessageAction(this.this$0, continuation2);
        showMessageAction.event = obj;
        return showMessageAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No state is reset here, unlike the failure and order dialog actions.
        UiUtils.showErrorMessage(this.this$0, ((ErrorUiState) this.event).errorMessage);
        return Unit.INSTANCE;
    }

    public ShowMessageAction(PromotionPaymentFragment promotionPaymentFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
