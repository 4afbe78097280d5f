package app.payment.creditcard;

import app.webdialog.WebDialogFactory;

import com.lanvoza.registercreditcard.RegisterCreditCardFragment;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowErrorDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object message;
    public final RegisterCreditCardFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowErrorDialogAction) create((String) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        ShowErrorDialogAction showErrorDialogAction = new ShowErrorDialogAction(this.this$0, continuation2);
        showErrorDialogAction.message = obj;
        return showErrorDialogAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The dialog is tagged with ThreeDomainSecureWebviewFragment's simple name and gets null
        // as its second argument, unlike the order dialog.
        WebDialogFactory.newWebDialog((String) this.message, null).show(this.this$0.getChildFragmentManager(), ThreeDomainSecureWebviewFragment.class.getSimpleName());
        MutableStateFlow mutableStateFlow = this.this$0.viewModel().mutableState;
        // Retry until the state update wins the compare-and-set
        Object value;
        // The body is empty. Each failed attempt rereads the current value and rebuilds the copy
        // from it, so a concurrent change is not overwritten.
        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), PaymentUiState.copy((PaymentUiState) value, false, null, 3))) {
        }
        return Unit.INSTANCE;
    }

    public ShowErrorDialogAction(RegisterCreditCardFragment registerCreditCardFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = registerCreditCardFragment;
    }
}
