package app.dialog3;

import app.dispatch.MultiPurposeDelegate;
import app.support.StatementHolder;

import android.content.Context;

/**
 * Dialog that holds an action to run on confirm. Closing it drops that action unrun.
 */
public final class ConfirmDialog extends StatementHolder {
    public MultiPurposeDelegate pendingAction;
    public boolean confirmed;
    public ConfirmDialog(Context context, int i) {
        super(context, i);
    }

    @Override // app.support.StatementHolder
    public final void onClose() {
        this.pendingAction = null;
    }
}
