package app.payment.creditcard;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.registercreditcard.RegisterCreditCardFragment;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final RegisterCreditCardFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowResultAction) create((ErrorUiState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // Each emission gets its own instance holding that event.
        ShowResultAction showResultAction = new ShowResultAction(this.this$0, continuation2);
        showResultAction.event = obj;
        return showResultAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only the message is shown, and the UI state is left unchanged. An event that is not an
        // ErrorUiState fails the cast.
        UiUtils.showErrorMessage(this.this$0, ((ErrorUiState) this.event).errorMessage);
        return Unit.INSTANCE;
    }

    public ShowResultAction(RegisterCreditCardFragment registerCreditCardFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = registerCreditCardFragment;
    }
}
