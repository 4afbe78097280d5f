/*
 * A dismiss listener whose kind decides what the target is and what dismissal does. Depending on
 * kind, it clears the map fragment's pending dialog, notifies a close listener, tears down a
 * loading dialog, or starts a close-support-login coroutine for the email or SMS code screen. The
 * target is cast according to kind, so the kind and target type must match or the cast fails.
 */
package app.map;

import android.animation.Animator;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.auth.phone.CloseSupportLoginCoroutine;
import app.auth.phone.SubmitSmsViewModel;
import app.coroutine.CoroutineLauncher;
import app.dialog3.LoadingDialog;
import app.di.ConfigListener;
import app.login.state.CloseSupportLoginJob;
import app.login.state.EmailVerifyViewModel;

import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment;

import reflect.KProperty;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        Object target = this.target;
        switch (kind){
            // Clearing this field marks that the fragment no longer has a dialog pending.
            case 0:
                ((MapFragment) target).pendingDialog = null;
                return;
            case 1: {
                ConfigListener closeListener = (ConfigListener) target;
                // Only this kind tolerates a null target; the other kinds cast the target and
                // dereference it.
                if (closeListener != null) {
                    closeListener.onClose();
                }

                return;
            }
            case 2: {
                LoadingDialog loadingDialog = (LoadingDialog) target;
                Animator animatorSet = loadingDialog.animatorSet;
                if (animatorSet != null) {
                    // Listeners are removed before the dialog reference is cleared, so the
                    // animator holds no listeners once the dialog is gone.
                    animatorSet.removeAllListeners();
                }

                loadingDialog.dialog = null;
                return;
            }
            case 3: {
                KProperty[] properties = SubmitEmailCodeFragment.delegatedProperties;
                EmailVerifyViewModel viewModel = ((SubmitEmailCodeFragment) target).getViewModel();
                // The job runs in the view model's scope, so it outlives the fragment and is
                // cancelled when the view model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CloseSupportLoginJob(viewModel, null), 3);
                return;
            }
            default: {
                KProperty[] properties = SubmitSmsCodeFragment.delegatedProperties;
                SubmitSmsViewModel viewModel = ((SubmitSmsCodeFragment) target).getViewModel();
                // Same as the email case, but uses the SMS screen's view model and coroutine.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CloseSupportLoginCoroutine(viewModel, null), 3);
                return;
            }
        }

    }
}
