/*
 * Single-button payment confirmation dialog. show rebuilds an AlertDialog from the shared builder
 * and the payment_order_confirm_dialog view on each call, and its button calls the current
 * callback. onClose clears that callback, after which the button does nothing.
 */
package app.dialog3;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.model.wrapper.TaggedDispatcher;
import app.support.DialogHolder;

import android.content.ContextWrapper;
import android.view.Window;
import com.lanvoza.R;

public final class SimpleConfirmDialog extends DialogHolder {
    public final int titleRes;
    public final boolean cancelable;
    public TaggedDispatcher callback;
    public SimpleConfirmDialog(ContextWrapper contextWrapper) {
        super(contextWrapper, R.layout.payment_order_confirm_dialog);
        // -1 means no custom label; since this is the only constructor and the field is final, the
        // button always reads payment_button_ok.
        this.titleRes = -1;
        this.cancelable = true;
    }

    @Override // app.support.DialogHolder
    public final void onClose() {
        this.callback = null;
    }

    public final void show() {
        dismissDialog();
        int labelRes = this.titleRes == -1 ? R.string.payment_button_ok : this.titleRes;
        MaterialAlertDialogBuilder insetDialogBuilder = this.helper;
        insetDialogBuilder.setView(this.view);
        // callback is read when the button is clicked, not when the listener is built, so a later
        // onClose turns the click into a no-op.
        insetDialogBuilder.setPositiveButton(labelRes, (dialog, which) -> { if (this.callback != null) this.callback.onPositiveClick(); });
        insetDialogBuilder.setCancelable(this.cancelable);
        AlertDialog alertDialog = insetDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(this.cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Both sizes are set to wrap content (-2) once the dialog is showing.
            window.setLayout(-2, -2);
        }
        setDialog(alertDialog);
    }
}
