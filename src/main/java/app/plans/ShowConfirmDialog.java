/*
 * Coroutine body that, for each Boolean it receives, asks the user to confirm with a warning
 * StatusDialog before the plan dialog opens. The Boolean is unboxed but its value is ignored.
 * create builds a new instance that holds only the fragment.
 */
package app.plans;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;
import com.lanvoza.R;

public final class ShowConfirmDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WemoPassFragment fragment;

    public ShowConfirmDialog(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowConfirmDialog(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        // The value goes to create but is not kept, so true and false behave the same.
        return ((ShowConfirmDialog) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        KProperty[] delegatedProperties = WemoPassFragment.PROPERTIES;
        WemoPassFragment wemoPassFragment = this.fragment;
        // requireContext throws if the fragment is no longer attached, so this must run while it
        // is attached.
        StatusDialog statusDialog = new StatusDialog(wemoPassFragment.requireContext(), StatusType.WARNING);
        statusDialog.setTitle(wemoPassFragment.getString(R.string.wemo_pass_confirm_title));
        statusDialog.setMessage(wemoPassFragment.getString(R.string.wemo_pass_confirm_message), false);
        // The dialog can't be closed by tapping outside. It shows a cancel button labelled with
        // the account_logout_cancel string.
        statusDialog.cancelableOutside = false;
        statusDialog.showNegativeButton = true;
        statusDialog.positiveButtonRes = R.string.wemo_pass_confirm_continue;
        // The continue button calls the fragment's showPlanDialog.
        statusDialog.confirmAction = wemoPassFragment::showPlanDialog;
        statusDialog.negativeButtonRes = R.string.account_logout_cancel;
        statusDialog.show();
        // consumeWarning runs as soon as the dialog is shown, not when the user picks a button.
        wemoPassFragment.getViewModel().consumeWarning();
        return unit;
    }
}
