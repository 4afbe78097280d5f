/*
 * Shows or hides a loading dialog for each boolean emission. True creates a LoadingDialog with the
 * camera_wait text and keeps it in the fragment's cameraDisposable field. False cancels and
 * dismisses the kept dialog, if there is one, and clears the field.
 */
package identity;

import com.lanvoza.R;
import com.lanvoza.camera.registration.IdentityCameraFragment;

import app.dialog3.LoadingDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressDialogLambda extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    public final IdentityCameraFragment fragment;
    public boolean isLoading;

    public ProgressDialogLambda(IdentityCameraFragment identityCameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = identityCameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressDialogLambda progressDialogLambda = new ProgressDialogLambda(this.fragment, continuation);
        // The argument must be a Boolean; any other type fails here with ClassCastException before
        // invokeSuspend runs.
        progressDialogLambda.isLoading = ((Boolean) obj).booleanValue();
        return progressDialogLambda;
    }

    @Override
    public Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
        return invoke(bool.booleanValue(), continuation);
    }

    public final Object invoke(boolean value, Continuation<? super Unit> continuation) {
        return ((ProgressDialogLambda) create(Boolean.valueOf(value), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.isLoading) {
            LoadingDialog loadingDialog = new LoadingDialog(this.fragment.requireContext(), 0);
            // This field is the only handle to the dialog, so the false branch can dismiss it only
            // through this reference.
            this.fragment.cameraDisposable = loadingDialog;
            loadingDialog.showLoading(this.fragment.getString(R.string.camera_wait));
        } else {
            LoadingDialog loadingDialog2 = this.fragment.cameraDisposable;
            // The null check makes a false emission with no dialog shown do nothing.
            if (loadingDialog2 != null) {
                loadingDialog2.cancelAndDismiss();
            }
            // Cleared after dismissal, so a later false emission does not act on a dialog that is
            // already gone.
            this.fragment.cameraDisposable = null;
        }
        return Unit.INSTANCE;
    }
}
