/*
 * Dialog button listener that ignores which button was pressed and closes its MessageDialog
 * through dismissDialog, so it can be attached to any button.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final MessageDialog dialog;
    public ActionClickListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageDialog messageDialog = this.dialog;
        messageDialog.dismissDialog();
    }
}
