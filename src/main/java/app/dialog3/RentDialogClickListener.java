/*
 * Button handler for RentInputDialog. Kind 0 submits the typed text through the pending request's
 * action. Any other kind calls the request's cancel with its rent and scooter. Both then close the
 * dialog.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class RentDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RentInputDialog owner;
    public RentDialogClickListener(RentInputDialog rentInputDialog, int kind) {
        this.kind = kind;
        this.owner = rentInputDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                RentInputDialog rentInputDialog = this.owner;
                rentInputDialog.submit();
                rentInputDialog.dismissDialog();
                return;
            default:
                RentInputDialog dialog = this.owner;
                RentInputRequest pair = dialog.pendingRequest;
                // Without a pending request, the cancel callback is skipped but the dialog still
                // closes.
                if (pair != null) {
                    pair.cancel.invoke(pair.rent, pair.scooter);
                }
                dialog.dismissDialog();
                return;
        }
    }
}
