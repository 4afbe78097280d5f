package app.dialog3;

import android.content.DialogInterface;

/**
 * Button listener for RentInputDialog. Kind 0 submits the typed text; any other kind invokes the
 * request's cancel function with its Rent and Scooter.
 */
public final class RentDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RentInputDialog owner;
    public RentDialogClickListener(RentInputDialog rentInputDialog, int i) {
        this.kind = i;
        this.owner = rentInputDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                RentInputDialog rentInputDialog = this.owner;
                rentInputDialog.submit();
                rentInputDialog.dismissDialog();
                return;
            default:
                RentInputDialog rentInputDialog2 = this.owner;
                RentInputRequest pair = rentInputDialog2.pendingRequest;
                // With no pending request the dialog is only dismissed.
                if (pair != null) {
                    pair.cancel.invoke(pair.rent, pair.scooter);
                }
                rentInputDialog2.dismissDialog();
                return;
        }
    }
}
