/*
 * Coroutine block driven by a Boolean stream that shows or hides the fragment's loading dialog.
 * true creates and shows a new LoadingDialog stored as the fragment's controller. false cancels
 * and dismisses the stored one and clears the reference.
 */
package app.payment.setup;

import kotlin.ResultKt;

import app.dialog3.LoadingDialog;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.lanvoza.registration.initialpayment.InitialPaymentFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final InitialPaymentFragment fragment;

    public ProgressDialogLambda(InitialPaymentFragment initialPaymentFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = initialPaymentFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProgressDialogLambda lambda = new ProgressDialogLambda(this.fragment, continuation);
        // Unboxes the value, so a null or non-Boolean value throws before the block runs.
        lambda.enabled = ((Boolean) value).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ProgressDialogLambda) create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before the dialog is touched.
        ResultKt.throwOnFailure(result);
        InitialPaymentFragment initialPaymentFragment;
        if (this.enabled) {
            initialPaymentFragment = this.fragment;
            // The dialog is stored on the fragment first, so the later false branch can find it to
            // close it.
            initialPaymentFragment.setController(new LoadingDialog(initialPaymentFragment.requireContext(), 0));
            initialPaymentFragment.getController().showLoading(null);
        } else {
            LoadingDialog loadingDialog = this.fragment.getController();
            // The null check lets a false arrive when no dialog is showing, for example first, or
            // twice in a row.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            this.fragment.setController(null);
        }
        return Unit.INSTANCE;
    }
}
