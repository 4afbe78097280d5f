/*
 * Closes the dialog on any button click; every kind value, including 2, ends in the same plain
 * dismiss, so kind does not change what happens.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.lanvoza.report.problems.ReportProblemsFragment;


public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
            case 0:
            default:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }
}
