package quicklogin;

import kotlin.ResultKt;

import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.dialog3.LoadingDialog;

/**
 * Reacts to a loading flag. When it is true, a new LoadingDialog is shown and stored in
 * fragment.subscription; when it is false, the stored dialog is dismissed and the reference
 * cleared.
 */
public final class LoadingStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final SubmitQuickLoginCodeFragment fragment;

    public LoadingStateCollector(SubmitQuickLoginCodeFragment submitQuickLoginCodeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = submitQuickLoginCodeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadingStateCollector loadingStateCollector = new LoadingStateCollector(this.fragment, continuation);
        // Unboxing a null Boolean here would throw a NullPointerException, so the flag must never
        // be null.
        loadingStateCollector.enabled = ((Boolean) obj).booleanValue();
        return loadingStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        return ((LoadingStateCollector) create(bool, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before any dialog is touched.
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        SubmitQuickLoginCodeFragment submitQuickLoginCodeFragment = this.fragment;
        if (enabled) {
            LoadingDialog loadingDialog = new LoadingDialog(submitQuickLoginCodeFragment.requireContext(), 0);
            submitQuickLoginCodeFragment.subscription = loadingDialog;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog2 = submitQuickLoginCodeFragment.subscription;
            if (loadingDialog2 != null) {
                loadingDialog2.cancelAndDismiss();
            }
            // Cleared after dismissal, so a second false finds null and does nothing.
            submitQuickLoginCodeFragment.subscription = null;
        }
        return Unit.INSTANCE;
    }
}
