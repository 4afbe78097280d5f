/*
 * Reacts to a Boolean from the rent history screen by showing either a dialog or a toast, then
 * clears flags in the view model's UI state. A true value builds a dialog from an
 * ItemPriceBinding, hands it to a DialogDismissJob coroutine, and may add a question dialog when
 * the previous true arrived recently; the activity's lastSuccessShownAt carries that timing
 * between calls. A false value shows a formatted toast instead.
 */
package app.history;

import android.app.Dialog;
import android.view.Window;

import androidx.lifecycle.k0_2;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;

import app.receipt.RentDetailUiState;

import app.support2.UiUtils;

import app.ui.binding.ItemPriceBinding;

import com.lanvoza.historydetail.RentHistoryActivity;

import coroutine.continuation.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.impl.SuspendLambda;
import coroutine.launch.CoroutineLauncher;
import coroutine.result.ResultKt;

import flow.MutableStateFlow;

import j$.time.Duration;
import j$.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingDialogSuspend
extends SuspendLambda
implements Function2 {
    public boolean showLoading;
    public final RentHistoryActivity activity;

    public LoadingDialogSuspend(RentHistoryActivity activity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        LoadingDialogSuspend suspend = new LoadingDialogSuspend(this.activity, continuation2);
        // The Boolean is unboxed here, so a null value throws NullPointerException before
        // invokeSuspend runs.
        suspend.showLoading = (Boolean)object;
        return suspend;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Boolean value = (Boolean)object;
        return ((LoadingDialogSuspend)this.create(value, (Continuation2)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        boolean bl = this.showLoading;
        int n = RentHistoryActivity.stableFlags;
        RentHistoryActivity activity = this.activity;
        if (bl) {
            ItemPriceBinding itemPriceBinding = ItemPriceBinding.inflate(activity.getLayoutInflater());
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(itemPriceBinding.root);
            Window window = dialog.getWindow();
            // Dialog.getWindow can return null; then the background and flag changes are skipped
            // and the dialog still shows.
            if (window != null) {
                window.setBackgroundDrawableResource(2131100547);
                window.clearFlags(2);
            }
            itemPriceBinding.label.setText(2131953004);
            dialog.show();
            CoroutineLauncher.launch(k0_2.j(activity), null, null, new DialogDismissJob(dialog, null), 3);
            // A repeat within ten seconds of the previous one asks the user a follow-up question.
            Instant instant = activity.lastSuccessShownAt;
            // getSeconds drops the fraction, so 9.8 seconds counts as 9 and triggers the question
            // while 10.2 counts as 10 and does not; Math.abs also accepts a stored time up to ten
            // seconds in the future.
            if (instant != null && Math.abs(Duration.between(instant, Instant.now()).getSeconds()) < 10L) {
                StatusDialog statusDialog = new StatusDialog(activity, StatusType.QUESTION);
                statusDialog.setTitle(activity.getString(2131952025));
                statusDialog.setMessage(activity.getString(2131952026), false);
                statusDialog.canceledOnTouchOutside = true;
                statusDialog.showNegativeButton = false;
                statusDialog.show();
            }
            // Stamped after the check, so the next true is compared with this call rather than
            // this call with itself.
            activity.lastSuccessShownAt = Instant.now();
        } else {
            UiUtils.showFormattedToast(activity, 2131953013);
        }
        MutableStateFlow uiState = activity.getViewModel().uiState;
        Object value;
        // Compare-and-set retry: if another writer changes uiState between getValue and
        // compareAndSet, the copy is rebuilt from the newer value.
        while (!uiState.compareAndSet(value = uiState.getValue(),
                RentDetailUiState.copy((RentDetailUiState)value, false, false, null, null, null, null, null, null, 255))) {}
        return Unit.INSTANCE;
    }
}
