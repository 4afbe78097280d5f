/*
 * Displays the errorMessage of an incoming ErrorUiState on a RegisterCreditCardFragment through
 * UiUtils.showErrorMessage. invoke casts the value, create stores it in event on a fresh instance,
 * and invokeSuspend shows the message and returns Unit without suspending.
 */
package app.payment.creditcard;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.registercreditcard.RegisterCreditCardFragment;

import ce.o_2;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowResultAction extends i_2 implements Function2 {
    public Object event;
    public final RegisterCreditCardFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not an ErrorUiState makes the cast throw ClassCastException before
        // anything is shown.
        return ((ShowResultAction) create((ErrorUiState) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        ShowResultAction showResultAction = new ShowResultAction(this.this$0, continuation2);
        showResultAction.event = obj;
        return showResultAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // Unlike the toast and error-dialog actions, no view model state is changed here.
        UiUtils.showErrorMessage(this.this$0, ((ErrorUiState) this.event).errorMessage);
        return Unit.INSTANCE;
    }

    public ShowResultAction(RegisterCreditCardFragment registerCreditCardFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = registerCreditCardFragment;
    }
}
