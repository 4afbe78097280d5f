/*
 * Shows an error message in a web dialog over a RegisterCreditCardFragment, then updates the
 * fragment view model's PaymentUiState. invoke makes a new instance through create, which keeps
 * the incoming String as message, and invokeSuspend does the work in one step without suspending.
 */
package app.payment.creditcard;

import app.webdialog.WebDialogFactory;

import com.lanvoza.registercreditcard.RegisterCreditCardFragment;

import ce.o_2;

import ie.i_2;

import Kf.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowErrorDialogAction extends i_2 implements Function2 {
    public Object message;
    public final RegisterCreditCardFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-String value throws ClassCastException before any dialog is built.
        return ((ShowErrorDialogAction) create((String) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        ShowErrorDialogAction showErrorDialogAction = new ShowErrorDialogAction(this.this$0, continuation2);
        showErrorDialogAction.message = obj;
        return showErrorDialogAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // The dialog gets null as its second argument and is tagged with the
        // ThreeDomainSecureWebviewFragment class name in the child fragment manager.
        WebDialogFactory.newWebDialog((String) this.message, null).show(this.this$0.getChildFragmentManager(), ThreeDomainSecureWebviewFragment.class.getSimpleName());
        s0_2 mutableStateFlow = this.this$0.viewModel().mutableState;
        // Retry until the state update wins the compare-and-set
        Object value;
        // The loop body is empty; all work is in the condition, which re-reads the current state
        // on every pass and builds its copy with false, null and 3.
        while (!mutableStateFlow.l(value = mutableStateFlow.getValue(), PaymentUiState.copy((PaymentUiState) value, false, null, 3))) {
        }
        return Unit.INSTANCE;
    }

    public ShowErrorDialogAction(RegisterCreditCardFragment registerCreditCardFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = registerCreditCardFragment;
    }
}
