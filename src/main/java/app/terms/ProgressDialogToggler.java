package app.terms;

import com.lanvoza.termconditions.TermsAndConditionsFragment;

import app.dialog3.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows or hides the fragment's loading dialog for each Boolean emission.
 */
public final class ProgressDialogToggler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsAndConditionsFragment $fragment;
    public boolean isLoading;

    public ProgressDialogToggler(TermsAndConditionsFragment terms, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ProgressDialogToggler progressDialogToggler = new ProgressDialogToggler(this.$fragment, continuation);
        // The value is unboxed here, so a null emission fails before any dialog work is done.
        progressDialogToggler.isLoading = ((Boolean) obj).booleanValue();
        return progressDialogToggler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressDialogToggler) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = this.isLoading;
        TermsAndConditionsFragment terms = this.$fragment;
        // true builds and shows a fresh dialog. false dismisses whatever is stored and clears the
        // field, so a repeated false does nothing.
        if (z) {
            terms.loadingDialog = new LoadingDialog(terms.requireContext(), 0);
            LoadingDialog loadingDialog = terms.loadingDialog;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog2 = terms.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.cancelAndDismiss();
            }
            terms.loadingDialog = null;
        }
        return Unit.INSTANCE;
    }
}
