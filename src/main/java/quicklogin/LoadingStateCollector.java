/*
 * Shows or hides a loading dialog in response to each boolean sent to the fragment. When the value
 * is true, a new LoadingDialog is created, kept in the fragment's subscription field and shown.
 * When it is false, whatever dialog that field holds is dismissed and the field is cleared. create
 * stores the boolean, and invoke runs the new instance's invokeSuspend straight away.
 */
package quicklogin;

import kotlin.ResultKt;

import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.dialog3.LoadingDialog;

public final class LoadingStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final SubmitQuickLoginCodeFragment fragment;

    public LoadingStateCollector(SubmitQuickLoginCodeFragment submitQuickLoginCodeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = submitQuickLoginCodeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoadingStateCollector loadingStateCollector = new LoadingStateCollector(this.fragment, continuation);
        // Unboxing throws NullPointerException for a null value and ClassCastException for a value
        // that is not a Boolean.
        loadingStateCollector.enabled = ((Boolean) value).booleanValue();
        return loadingStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((LoadingStateCollector) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean enabled = this.enabled;
        SubmitQuickLoginCodeFragment submitQuickLoginCodeFragment = this.fragment;
        if (enabled) {
            LoadingDialog loadingDialog = new LoadingDialog(submitQuickLoginCodeFragment.requireContext(), 0);
            // The dialog is stored before it is shown so that a later false emission can find and
            // dismiss it.
            submitQuickLoginCodeFragment.subscription = loadingDialog;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog = submitQuickLoginCodeFragment.subscription;
            // The field is null when nothing is showing, for example when a false arrives first.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            // Clearing the field means a second false in a row finds null and does nothing.
            submitQuickLoginCodeFragment.subscription = null;
        }
        return Unit.INSTANCE;
    }
}
