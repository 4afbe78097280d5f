package app.payment.creditcard;

import app.support2.UiUtils;

import com.lanvoza.registercreditcard.RegisterCreditCardFragment;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public int resId;
    public final RegisterCreditCardFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        return ((ShowToastAction) create(Integer.valueOf(intValue), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        ShowToastAction showToastAction = new ShowToastAction(this.this$0, continuation2);
        showToastAction.resId = ((Number) obj).intValue();
        return showToastAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i10 = this.resId;
        int i11 = 2131952144;
        // Only code 41 picks the alternative message. Every other code, known or not, falls back
        // to the default one.
        if (i10 == 41) {
            i11 = 2131951927;
        }
        UiUtils.showFormattedMessage(this.this$0, i11);
        MutableStateFlow mutableStateFlow = this.this$0.viewModel().mutableState;
        // Retry until the state update wins the compare-and-set
        Object value;
        // State changes only after the message is shown. The loop rereads on failure like the
        // error dialog's, but passes a different last copy argument.
        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), PaymentUiState.copy((PaymentUiState) value, false, null, 5))) {
        }
        return Unit.INSTANCE;
    }

    public ShowToastAction(RegisterCreditCardFragment registerCreditCardFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = registerCreditCardFragment;
    }
}
