/*
 * Dialog holder carrying one pending action and a confirmed flag, both driven by
 * ConfirmClickListener; closing drops the action so it cannot run later.
 */
package app.dialog3;

import app.support.DialogHolder;

import android.content.Context;

public final class ConfirmDialog extends DialogHolder {
    public Runnable pendingAction;
    public boolean confirmed;
    public ConfirmDialog(Context context, int i) {
        super(context, i);
    }

    @Override // app.support.DialogHolder
    public final void onClose() {
        this.pendingAction = null;
    }
}
