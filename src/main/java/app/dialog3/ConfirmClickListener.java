/*
 * Button handler for ConfirmDialog. Kind 0 confirms: it marks the dialog confirmed and runs its
 * pending action. Any other kind declines and drops the action without running it. Both paths
 * clear pendingAction and dismiss the dialog interface passed in.
 */
package app.dialog3;


import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ConfirmDialog target;
    public ConfirmClickListener(ConfirmDialog confirmDialog, int i) {
        this.kind = i;
        this.target = confirmDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ConfirmDialog confirmDialog = this.target;
                confirmDialog.confirmed = true;
                Runnable multiPurposeDelegate = confirmDialog.pendingAction;
                if (multiPurposeDelegate != null) {
                    multiPurposeDelegate.run();
                }
                // Clearing after the run means a second confirm click finds nothing to run.
                confirmDialog.pendingAction = null;
                // A null dialogInterface skips the dismiss, but the flag and action handling above
                // still take effect.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                ConfirmDialog confirmDialog2 = this.target;
                confirmDialog2.pendingAction = null;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
