/*
 * Coroutine block that shows or hides a loading dialog on the profile form from a boolean flag.
 * create stores the flag in a new instance tied to the same fragment, and invoke runs that
 * instance straight away. invokeSuspend either builds and shows a LoadingDialog or dismisses the
 * one the fragment holds. The fragment's dialog field is the state shared between calls.
 */
package app.userprofile;

import app.dialog3.LoadingDialog;

import com.lanvoza.registration.registrationinfo.ProfileFormFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressDialogLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public boolean loading;
    public final ProfileFormFragment fragment;

    public ProgressDialogLambda(ProfileFormFragment profileFormFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = profileFormFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProgressDialogLambda lambda = new ProgressDialogLambda(this.fragment, continuation);
        // Unboxing here means a null value throws NullPointerException and a non-Boolean value
        // throws ClassCastException, before any dialog work.
        lambda.loading = (Boolean)value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ProgressDialogLambda)this.create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean loading = this.loading;
        ProfileFormFragment profileFormFragment = this.fragment;
        if (loading) {
            LoadingDialog loadingDialog = new LoadingDialog(profileFormFragment.requireContext(), 0);
            // The dialog is stored on the fragment so a later false value can find it and dismiss
            // it.
            profileFormFragment.dialog = loadingDialog;
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog = profileFormFragment.dialog;
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            // The field is cleared after dismissing, so a repeated false value finds null and does
            // nothing.
            profileFormFragment.dialog = null;
        }
        return Unit.INSTANCE;
    }
}
