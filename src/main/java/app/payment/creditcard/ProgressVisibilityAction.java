/*
 * Shows or hides a LoadingDialog on a RegisterCreditCardFragment depending on a boolean. invoke
 * builds a fresh instance through create, which copies the boolean into visible, then runs
 * invokeSuspend, which does the work in one step without suspending and returns Unit.
 */
package app.payment.creditcard;

import app.dialog3.LoadingDialog;

import com.lanvoza.registercreditcard.RegisterCreditCardFragment;

import ce.o_2;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressVisibilityAction extends i_2 implements Function2 {
    /**
     * Set from the incoming value in create and read only in invokeSuspend.
     */
    public boolean visible;
    public final RegisterCreditCardFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        return ((ProgressVisibilityAction) create(bool, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        ProgressVisibilityAction progressVisibilityAction = new ProgressVisibilityAction(this.this$0, continuation2);
        // Unboxing throws NullPointerException for a null value and ClassCastException for a value
        // that is not a Boolean.
        progressVisibilityAction.visible = ((Boolean) obj).booleanValue();
        return progressVisibilityAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        if (this.visible) {
            RegisterCreditCardFragment registerCreditCardFragment = this.this$0;
            // The dialog is stored on the fragment so that the false branch can later dismiss this
            // same instance.
            registerCreditCardFragment.loadingDialogHelper = new LoadingDialog(registerCreditCardFragment.requireContext(), 0);
            registerCreditCardFragment.loadingDialogHelper.showLoading(null);
        } else {
            LoadingDialog loadingDialog = this.this$0.loadingDialogHelper;
            // Guards the case where hiding arrives with no dialog held; the field is cleared
            // either way, so the next show starts from a new dialog.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            this.this$0.loadingDialogHelper = null;
        }
        return Unit.INSTANCE;
    }

    public ProgressVisibilityAction(RegisterCreditCardFragment registerCreditCardFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = registerCreditCardFragment;
    }
}
