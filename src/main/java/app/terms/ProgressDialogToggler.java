/*
 * Suspend lambda that mirrors a loading Boolean onto the fragment's loadingDialog field. True
 * builds and shows a new LoadingDialog; false dismisses any current one and clears the field.
 * create copies the flag into a new instance, so each emitted value is handled by its own object.
 */
package app.terms;

import com.lanvoza.termconditions.TermsAndConditionsFragment;

import app.dialog3.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressDialogToggler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsAndConditionsFragment $fragment;
    /**
     * Set from the invoke argument in create and read once in invokeSuspend.
     */
    public boolean isLoading;

    public ProgressDialogToggler(TermsAndConditionsFragment terms, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ProgressDialogToggler progressDialogToggler = new ProgressDialogToggler(this.$fragment, continuation);
        progressDialogToggler.isLoading = ((Boolean) value).booleanValue();
        return progressDialogToggler;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ProgressDialogToggler) create(Boolean.valueOf(((Boolean) value).booleanValue()), (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean isLoading = this.isLoading;
        TermsAndConditionsFragment terms = this.$fragment;
        if (isLoading) {
            // requireContext throws if the fragment is not attached, so a true value must arrive
            // while it is.
            terms.loadingDialog = new LoadingDialog(terms.requireContext(), 0);
            terms.loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog = terms.loadingDialog;
            // Covers a false value that arrives before any true one, when no dialog has been
            // created yet.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            // Clearing the field drops the reference to the dismissed dialog, so the next true
            // value starts fresh.
            terms.loadingDialog = null;
        }
        return Unit.INSTANCE;
    }
}
