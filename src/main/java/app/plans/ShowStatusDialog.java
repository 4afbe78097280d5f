/*
 * Coroutine body that turns a numeric status kind into a warning StatusDialog, then calls
 * consumeWarning on the view model. The kind picks the title and message, the button texts,
 * whether a cancel button shows, and whether confirming runs an AccountLinkAction. Kinds 0, 2 and
 * 5 give an information dialog with one OK button. Kinds 3, 6, 7 and 10 share a payment-method
 * dialog with change and cancel buttons. Any other kind shows nothing.
 */
package app.plans;

import app.delegate.AccountLinkAction;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;
import com.lanvoza.R;

public final class ShowStatusDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WemoPassFragment fragment;
    public int kind;

    public ShowStatusDialog(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ShowStatusDialog showStatusDialog = new ShowStatusDialog(this.fragment, continuation);
        showStatusDialog.kind = ((Number) value).intValue();
        return showStatusDialog;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowStatusDialog) create(Integer.valueOf(((Number) value).intValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int kind = this.kind;
        KProperty[] delegatedProperties = WemoPassFragment.PROPERTIES;
        WemoPassFragment wemoPassFragment = this.fragment;
        // The getClass() result is discarded. The call only fails fast if the fragment is null.
        wemoPassFragment.getClass();
        Pair pair;
        // Kind 0 maps to the purchase-failed strings, 2 to payment-failed, 5 to unavailable, and
        // 3, 6, 7 or 10 to payment-method.
        if (kind != 0) {
            if (kind == 2) {
                pair = new Pair(wemoPassFragment.getString(R.string.wemo_pass_payment_failed_title), wemoPassFragment.getString(R.string.wemo_pass_payment_failed_message));
            } else if (kind == 5) {
                pair = new Pair(wemoPassFragment.getString(R.string.wemo_pass_unavailable_title), wemoPassFragment.getString(R.string.wemo_pass_unavailable_message));
            } else if (kind == 3 || kind == 10 || kind == 6 || kind == 7) {
                pair = new Pair(wemoPassFragment.getString(R.string.wemo_pass_payment_method_title), wemoPassFragment.getString(R.string.wemo_pass_payment_method_message));
            } else {
                // Other kinds, for example 1 or 4, show no dialog but still call consumeWarning
                // before returning.
                wemoPassFragment.getViewModel().consumeWarning();
                return unit;
            }
        } else {
            pair = new Pair(wemoPassFragment.getString(R.string.wemo_pass_purchase_failed_title), wemoPassFragment.getString(R.string.wemo_pass_purchase_failed_message));
        }
        String title = (String) pair.getFirst();
        String message = (String) pair.getSecond();
        int positiveButtonRes;
        // Information kinds get payment_button_ok. Payment-method kinds get
        // wemo_pass_change_payment.
        if (kind == 0 || kind == 2 || kind == 5) {
            positiveButtonRes = R.string.payment_button_ok;
        } else if (kind == 3 || kind == 10 || kind == 6 || kind == 7) {
            positiveButtonRes = R.string.wemo_pass_change_payment;
        } else {
            wemoPassFragment.getViewModel().consumeWarning();
            return unit;
        }
        // Kinds other than payment-method get -1 as the negative text, alongside
        // showNegativeButton false. Kind 2, for example, gets no cancel button.
        int negativeButtonRes = (kind == 3 || kind == 10 || kind == 6 || kind == 7) ? R.string.account_logout_cancel : -1;
        boolean showNegativeButton;
        if (kind == 0 || kind == 2 || kind == 5) {
            showNegativeButton = false;
        } else if (kind == 3 || kind == 10 || kind == 6 || kind == 7) {
            showNegativeButton = true;
        } else {
            wemoPassFragment.getViewModel().consumeWarning();
            return unit;
        }
        // Only payment-method kinds get an AccountLinkAction built on the fragment as their
        // confirm action. The others confirm with null.
        AccountLinkAction delegatingHandler = (kind == 3 || kind == 10 || kind == 6 || kind == 7) ? new AccountLinkAction(wemoPassFragment) : null;
        StatusDialog statusDialog = new StatusDialog(wemoPassFragment.requireContext(), StatusType.WARNING);
        statusDialog.setTitle(title);
        statusDialog.setMessage(message, false);
        statusDialog.cancelableOutside = false;
        statusDialog.showNegativeButton = showNegativeButton;
        statusDialog.positiveButtonRes = positiveButtonRes;
        statusDialog.confirmAction = delegatingHandler;
        statusDialog.negativeButtonRes = negativeButtonRes;
        // The dialog is shown only while the fragment is visible, but consumeWarning runs either
        // way. A kind that arrives while the fragment is hidden shows no dialog yet is still
        // passed on.
        if (wemoPassFragment.isVisible()) {
            statusDialog.show();
        }
        wemoPassFragment.getViewModel().consumeWarning();
        return unit;
    }
}
