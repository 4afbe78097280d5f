/*
 * Opens or closes a LoadingDialog on the foreign-ID screen for each emitted Boolean. The current
 * dialog is kept in the fragment's subscription field, so a later false emission can dismiss the
 * dialog that a true emission opened.
 */
package app.login;

import app.dialog3.LoadingDialog;

import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForeignerLoadingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckForeignerIdFragment fragment;
    /**
     * Copied from the emission in create; invoke unboxes first, so a null emission fails before
     * this is set.
     */
    public boolean isLoading;

    public ForeignerLoadingCollector(CheckForeignerIdFragment checkForeignerIdFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = checkForeignerIdFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ForeignerLoadingCollector foreignerLoadingCollector = new ForeignerLoadingCollector(fragment, continuation);
        foreignerLoadingCollector.isLoading = ((Boolean) value).booleanValue();
        return foreignerLoadingCollector;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((ForeignerLoadingCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.isLoading) {
            // Every true builds and shows a new dialog and replaces whatever subscription held
            // before.
            fragment.subscription = new LoadingDialog(fragment.requireContext(), 0);
            LoadingDialog loadingDialog = fragment.subscription;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog = fragment.subscription;
            // The null check means that a false with no open dialog, or a second false in a row,
            // only resets the field.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            fragment.subscription = null;
        }
        return Unit.INSTANCE;
    }
}
