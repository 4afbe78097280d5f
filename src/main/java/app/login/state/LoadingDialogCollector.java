/*
 * Applies each Boolean loading flag it is invoked with to SubmitEmailCodeFragment. On true it
 * creates and shows a LoadingDialog and stores it in the fragment's subscription field. On false
 * it dismisses whatever dialog is stored there and clears the field. That field is the state
 * shared between successive calls.
 */
package app.login.state;

import com.lanvoza.authentication.email.SubmitEmailCodeFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.dialog3.LoadingDialog;

public final class LoadingDialogCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmitEmailCodeFragment $fragment;
    /**
     * Holds the flag copied in by create; invokeSuspend reads it once.
     */
    public boolean Z$0;

    public LoadingDialogCollector(SubmitEmailCodeFragment submitEmailCodeFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = submitEmailCodeFragment;
    }

    public final Continuation create(Object value, Continuation continuation) {
        LoadingDialogCollector loadingDialogCollector = new LoadingDialogCollector(this.$fragment, continuation);
        loadingDialogCollector.Z$0 = ((Boolean) value).booleanValue();
        return loadingDialogCollector;
    }

    public final Object invoke(Object value, Object continuation) {
        // The value is unboxed and then reboxed, so a non-Boolean argument fails here with
        // ClassCastException.
        return ((LoadingDialogCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.Z$0) {
            LoadingDialog loadingDialog = new LoadingDialog(this.$fragment.requireContext(), 0);
            this.$fragment.subscription = loadingDialog;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog = this.$fragment.subscription;
            // A false with no stored dialog, such as one arriving before any true, only leaves the
            // field null.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            this.$fragment.subscription = null;
        }
        return Unit.INSTANCE;
    }
}
