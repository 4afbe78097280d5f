/*
 * Opens or closes a LoadingDialog on the ID-number screen for each emitted Boolean. The dialog
 * lives in the fragment's subscription field between emissions, so a false emission can dismiss
 * the dialog a true emission created.
 */
package app.login;

import app.dialog3.LoadingDialog;

import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdNumberLoadingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckIdNumberFragment fragment;
    /**
     * Filled from the emission in create; invoke unboxes first, so a null value fails before this
     * is set.
     */
    public boolean isLoading;

    public IdNumberLoadingCollector(CheckIdNumberFragment checkIdNumberFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = checkIdNumberFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IdNumberLoadingCollector idNumberLoadingCollector = new IdNumberLoadingCollector(fragment, continuation);
        idNumberLoadingCollector.isLoading = ((Boolean) value).booleanValue();
        return idNumberLoadingCollector;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((IdNumberLoadingCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.isLoading) {
            // Every true creates and shows a new dialog and overwrites whatever subscription held.
            fragment.subscription = new LoadingDialog(fragment.requireContext(), 0);
            LoadingDialog loadingDialog = fragment.subscription;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog = fragment.subscription;
            // Because of the null check, a false with no open dialog, or repeated falses, only
            // sets the field back to null.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            fragment.subscription = null;
        }
        return Unit.INSTANCE;
    }
}
