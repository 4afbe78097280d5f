/*
 * Shows one of two formatted messages on a RegisterCreditCardFragment, chosen by an integer code,
 * then updates the view model's PaymentUiState. invoke unboxes the number, create stores it in
 * resId on a new instance, and invokeSuspend acts on it without suspending.
 */
package app.payment.creditcard;

import app.support2.UiUtils;

import com.lanvoza.registercreditcard.RegisterCreditCardFragment;

import ce.o_2;

import ie.i_2;

import Kf.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowToastAction extends i_2 implements Function2 {
    public int resId;
    public final RegisterCreditCardFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and truncated by intValue, e.g. 41.0 becomes 41; null throws.
        int intValue = ((Number) obj).intValue();
        return ((ShowToastAction) create(Integer.valueOf(intValue), (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        ShowToastAction showToastAction = new ShowToastAction(this.this$0, continuation2);
        showToastAction.resId = ((Number) obj).intValue();
        return showToastAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        int i10 = this.resId;
        int i11 = 2131952144;
        // Only code 41 selects the other resource; every other code, e.g. 0 or 42, keeps the
        // default.
        if (i10 == 41) {
            i11 = 2131951927;
        }
        UiUtils.showFormattedMessage(this.this$0, i11);
        s0_2 mutableStateFlow = this.this$0.viewModel().mutableState;
        // Retry until the state update wins the compare-and-set
        Object value;
        // The loop body is empty; the condition re-reads the current state on each pass and builds
        // the copy with false, null and 5.
        while (!mutableStateFlow.l(value = mutableStateFlow.getValue(), PaymentUiState.copy((PaymentUiState) value, false, null, 5))) {
        }
        return Unit.INSTANCE;
    }

    public ShowToastAction(RegisterCreditCardFragment registerCreditCardFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = registerCreditCardFragment;
    }
}
