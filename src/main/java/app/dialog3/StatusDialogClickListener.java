/*
 * Button handler for StatusDialog. Kind 0 is the positive button, which sets confirmed and runs
 * confirmAction. Any other kind is the negative button, which runs cancelAction. Both then call
 * onClose, dropping all three actions, and dismiss the dialog.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class StatusDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final StatusDialog target;
    public StatusDialogClickListener(StatusDialog statusDialog, int i) {
        this.kind = i;
        this.target = statusDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                StatusDialog statusDialog = this.target;
                // Set first, so the dialog's cancel listener will not run dismissAction for this
                // dialog.
                statusDialog.confirmed = true;
                CacheEventSource cacheEventSource = statusDialog.confirmAction;
                if (cacheEventSource != null) {
                    cacheEventSource.run();
                }
                // Clearing the actions before dismiss means none of them can fire again from this
                // dialog.
                statusDialog.onClose();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                StatusDialog statusDialog2 = this.target;
                CancelCallback cancelCallback = statusDialog2.cancelAction;
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
                // The negative path leaves confirmed false; dismiss, unlike cancel, does not
                // invoke the cancel listener, so dismissAction does not run here.
                statusDialog2.onClose();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
