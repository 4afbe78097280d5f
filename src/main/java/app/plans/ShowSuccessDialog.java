/*
 * Coroutine body that, for each Boolean it receives, shows a success StatusDialog for a plan
 * purchase and calls consumeResult on the view model. The Boolean is unboxed but its value is not
 * used. Each invoke runs a fresh instance.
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

public final class ShowSuccessDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WemoPassFragment fragment;

    public ShowSuccessDialog(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowSuccessDialog(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((ShowSuccessDialog) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        KProperty[] delegatedProperties = WemoPassFragment.PROPERTIES;
        WemoPassFragment wemoPassFragment = this.fragment;
        // requireContext throws if the fragment is detached, so this needs an attached fragment.
        StatusDialog statusDialog = new StatusDialog(wemoPassFragment.requireContext(), StatusType.SUCCESS);
        statusDialog.setTitle(wemoPassFragment.getString(R.string.plan_purchase_success_title));
        statusDialog.showNegativeButton = false;
        statusDialog.setMessage(wemoPassFragment.getString(R.string.plan_purchase_success_message), false);
        // The dialog can't be closed by tapping outside, so the user leaves through the positive
        // button, which runs the confirm action.
        statusDialog.cancelableOutside = false;
        // A bound reference to loadPanelData on the view model as it is fetched at this moment.
        statusDialog.confirmAction = wemoPassFragment.getViewModel()::loadPanelData;
        statusDialog.show();
        // consumeResult runs right after show(), without waiting for the user to confirm.
        wemoPassFragment.getViewModel().consumeResult();
        return unit;
    }
}
