/*
 * Coroutine body that, for each Boolean it receives, shows a warning StatusDialog with a single OK
 * button, then calls consumeWarning on the view model. The Boolean is unboxed but its value is not
 * used. create builds a new instance that holds only the fragment.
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

public final class ShowWarningDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WemoPassFragment fragment;

    public ShowWarningDialog(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowWarningDialog(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((ShowWarningDialog) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        KProperty[] delegatedProperties = WemoPassFragment.PROPERTIES;
        WemoPassFragment wemoPassFragment = this.fragment;
        // requireContext throws if the fragment is detached, so this must run while the fragment
        // is attached.
        StatusDialog statusDialog = new StatusDialog(wemoPassFragment.requireContext(), StatusType.WARNING);
        statusDialog.setTitle(wemoPassFragment.getString(R.string.wemo_pass_warning_title));
        statusDialog.setMessage(wemoPassFragment.getString(R.string.wemo_pass_warning_message), false);
        // The dialog can't be closed by tapping outside and has no cancel button or confirm
        // action, so OK only closes it.
        statusDialog.cancelableOutside = false;
        statusDialog.showNegativeButton = false;
        statusDialog.positiveButtonRes = R.string.payment_button_ok;
        statusDialog.show();
        // consumeWarning runs right after show(), without waiting for the user to press OK.
        wemoPassFragment.getViewModel().consumeWarning();
        return unit;
    }
}
