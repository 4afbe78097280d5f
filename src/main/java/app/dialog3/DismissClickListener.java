/*
 * View click handler that dismisses the given dialog; both kind branches take the same path, so
 * kind does not change behaviour.
 */
package app.dialog3;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    /**
     * The dialog is held directly, so the listener closes whichever Dialog it was built with.
     */
    public DismissClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
