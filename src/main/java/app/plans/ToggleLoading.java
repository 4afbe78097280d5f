/*
 * Coroutine body that shows or hides a LoadingDialog kept in the fragment's planDialog field,
 * driven by the Boolean it receives. create unboxes the value into visible. invoke runs a fresh
 * instance for each value, so the fragment field is the only state shared between calls.
 */
package app.plans;

import app.dialog3.LoadingDialog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ToggleLoading extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final WemoPassFragment fragment;

    public ToggleLoading(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ToggleLoading toggleLoading = new ToggleLoading(this.fragment, continuation);
        toggleLoading.visible = ((Boolean) value).booleanValue();
        return toggleLoading;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((ToggleLoading) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // True creates a LoadingDialog with 0 as its second argument, stores it in planDialog and
        // calls showLoading(null).
        if (this.visible) {
            WemoPassFragment wemoPassFragment = this.fragment;
            wemoPassFragment.planDialog = new LoadingDialog(wemoPassFragment.requireContext(), 0);
            wemoPassFragment.planDialog.showLoading(null);
        } else {
            WemoPassFragment wemoPassFragment = this.fragment;
            LoadingDialog loadingDialog = wemoPassFragment.planDialog;
            // False dismisses the held dialog if there is one, then clears the field, so a second
            // false in a row does nothing.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            wemoPassFragment.planDialog = null;
        }
        return unit;
    }
}
