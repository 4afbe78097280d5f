/*
 * Shows or hides a loading dialog on the account settings screen from a stream of booleans. invoke
 * unboxes each value, and create stores it in a new instance bound to the fragment. invokeSuspend
 * then acts on it. The fragment keeps the current dialog, so a false value can find and close the
 * dialog that an earlier true value opened.
 */
package app.account;

import com.lanvoza.account.settings.AccountSettingsFragment;

import app.dialog3.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingDialogCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the collected value before invokeSuspend reads it.
     */
    public boolean enabled;
    public final AccountSettingsFragment fragment;

    public LoadingDialogCollector(AccountSettingsFragment accountSettingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoadingDialogCollector loadingDialogCollector = new LoadingDialogCollector(this.fragment, continuation);
        loadingDialogCollector.enabled = ((Boolean) obj).booleanValue();
        return loadingDialogCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean bool = (Boolean) obj;
        return ((LoadingDialogCollector) create(Boolean.valueOf(bool.booleanValue()), (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        // A true value builds a new dialog and stores it on the fragment before showing it,
        // replacing any reference stored before.
        if (enabled) {
            LoadingDialog loadingDialog = new LoadingDialog(accountSettingsFragment.requireContext(), 0);
            accountSettingsFragment.setLoadingDialog(loadingDialog);
            loadingDialog.showLoading(null);
        } else {
            LoadingDialog loadingDialog2 = accountSettingsFragment.getLoadingDialog();
            // A false value with no stored dialog, for example a first emission of false, only
            // clears the reference.
            if (loadingDialog2 != null) {
                loadingDialog2.cancelAndDismiss();
            }
            // Cleared after dismissal, so a following false finds nothing left to close.
            accountSettingsFragment.setLoadingDialog(null);
        }
        return Unit.INSTANCE;
    }
}
