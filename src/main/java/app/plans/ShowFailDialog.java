/*
 * Coroutine body that shows a failure StatusDialog for each string resource id it receives, then
 * calls consumeResult on the view model. create unboxes the number into messageRes. invoke first
 * turns any Number into an Integer.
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

public final class ShowFailDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public int messageRes;
    public final WemoPassFragment fragment;

    public ShowFailDialog(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ShowFailDialog showFailDialog = new ShowFailDialog(this.fragment, continuation);
        // For example, a Long id is narrowed by intValue() before it is stored.
        showFailDialog.messageRes = ((Number) value).intValue();
        return showFailDialog;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowFailDialog) create(Integer.valueOf(((Number) value).intValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int messageRes = this.messageRes;
        KProperty[] delegatedProperties = WemoPassFragment.PROPERTIES;
        WemoPassFragment wemoPassFragment = this.fragment;
        StatusDialog statusDialog = new StatusDialog(wemoPassFragment.requireContext(), StatusType.FAIL);
        statusDialog.setTitle(wemoPassFragment.getString(R.string.payment_failure_title));
        // messageRes must be a valid string resource id, or getString throws
        // Resources.NotFoundException.
        statusDialog.setMessage(wemoPassFragment.getString(messageRes), false);
        // Only a positive button is shown, and no confirm action is set.
        statusDialog.showNegativeButton = false;
        statusDialog.show();
        // consumeResult runs right after show(), without waiting for the user.
        wemoPassFragment.getViewModel().consumeResult();
        return unit;
    }
}
