package app.login.state;

import com.lanvoza.authentication.email.SubmitEmailCodeFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.dialog3.LoadingDialog;

/**
 * Shows or hides the loading dialog from a boolean stream. The fragment's subscription field holds
 * the dialog that is showing.
 */
public final class LoadingDialogCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmitEmailCodeFragment $fragment;
    public boolean Z$0;

    public LoadingDialogCollector(SubmitEmailCodeFragment submitEmailCodeFragment, Continuation continuation2) {
        super(2, continuation2);
        this.$fragment = submitEmailCodeFragment;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        LoadingDialogCollector loadingDialogCollector = new LoadingDialogCollector(this.$fragment, continuation2);
        // Each emitted value gets a fresh instance that carries its own flag.
        loadingDialogCollector.Z$0 = ((Boolean) obj).booleanValue();
        return loadingDialogCollector;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadingDialogCollector) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // True makes and shows a new dialog and stores it on the fragment. False dismisses any
        // stored dialog and clears the field, and does nothing if none is stored.
        if (this.Z$0) {
            LoadingDialog loadingDialog = new LoadingDialog(this.$fragment.requireContext(), 0);
            this.$fragment.subscription = loadingDialog;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog2 = this.$fragment.subscription;
            if (loadingDialog2 != null) {
                loadingDialog2.cancelAndDismiss();
            }
            this.$fragment.subscription = null;
        }
        return Unit.INSTANCE;
    }
}
