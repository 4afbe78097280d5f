/*
 * Shows or hides the fragment's loading dialog as boolean values arrive. invoke stores each flag
 * in a fresh instance through create and runs the body at once. The value true creates and shows a
 * new LoadingDialog and keeps it in the fragment's loadingDialog field; false dismisses whatever
 * that field holds and clears it. That field is the only state the two branches share.
 */
package app.receipt;

import app.dialog3.LoadingDialog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean loading;
    public final LandalioReceiptFragment owner;

    public LoadingStateLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LoadingStateLambda loadingStateLambda = new LoadingStateLambda(this.owner, completion);
        // Unboxes the Boolean; a null value here would throw NullPointerException.
        loadingStateLambda.loading = ((Boolean) value).booleanValue();
        return loadingStateLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((LoadingStateLambda) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean isLoading = this.loading;
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        if (isLoading) {
            LoadingDialog loadingDialog = new LoadingDialog(landalioReceiptFragment.requireContext(), 0);
            // The dialog is stored before show, so that a later false can find and dismiss it.
            landalioReceiptFragment.loadingDialog = loadingDialog;
            loadingDialog.show(null);
        } else {
            LoadingDialog loadingDialog = landalioReceiptFragment.loadingDialog;
            // A false with no stored dialog, such as one arriving first, only sets the field to
            // null.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            landalioReceiptFragment.loadingDialog = null;
        }
        return Unit.INSTANCE;
    }
}
