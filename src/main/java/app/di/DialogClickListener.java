/*
 * Dialog button handler that runs a Kotlin action and dismisses the dialog, in an order set by
 * dismissMode.
 */
package app.di;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;
    public final int dismissMode;

    public DialogClickListener(Function0 action, int dismissMode) {
        this.dismissMode = dismissMode;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 runs the action while the dialog is still showing; any other value, such as 1,
        // dismisses first. The clicked button is never checked.
        switch (dismissMode) {
            case 0:
                action.invoke();
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                action.invoke();
                break;
        }
    }
}
