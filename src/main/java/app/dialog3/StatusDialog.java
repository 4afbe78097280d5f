/*
 * Configurable status dialog. The constructor tints the title and picks an icon by StatusType, and
 * setters fill the message, note and title in the shared view. show builds and displays an
 * AlertDialog with an OK button and an optional cancel button. Confirm, cancel and dismiss actions
 * are public fields the caller sets before show: StatusDialogClickListener runs the first two, and
 * the cancel listener runs the dismiss action. onClose clears all three.
 */
package app.dialog3;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.support.DialogHolder;
import app.util.DensityUtils;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvoza.R;

public final class StatusDialog extends DialogHolder {
    /**
     * -1 means use status_dialog_ok; set another string resource to relabel the button.
     */
    public int positiveButtonRes;
    /**
     * -1 means use status_dialog_cancel.
     */
    public int negativeButtonRes;
    public DismissCallback dismissAction;
    /**
     * Set by the positive button before its action runs, so a later cancel does not run
     * dismissAction.
     */
    public boolean confirmed;
    /**
     * Drives both the builder's cancelability and cancel-on-outside-touch.
     */
    public boolean cancelableOutside;
    public boolean showNegativeButton;
    /**
     * Run by the positive button; onClose sets it back to null.
     */
    public CacheEventSource confirmAction;
    public CancelCallback cancelAction;

    public StatusDialog(Context context, StatusType statusType) {
        super(context, R.layout.dialog_status);
        this.positiveButtonRes = -1;
        this.negativeButtonRes = -1;
        this.cancelableOutside = true;
        this.showNegativeButton = true;
        View view = this.view;
        TextView titleView = (TextView) view.findViewById(R.id.title);
        AppCompatImageView iconView = (AppCompatImageView) view.findViewById(R.id.status_icon);
        // NONE, or any value without a case, falls to default and keeps the layout's own title
        // color and icon.
        switch (statusType) {
            case SUCCESS:
                titleView.setTextColor(ContextCompat.getColor(context, R.color.status_dialog_success));
                iconView.setImageResource(R.drawable.ic_dialog_success);
                return;
            case FAIL:
                titleView.setTextColor(ContextCompat.getColor(context, R.color.status_dialog_fail));
                iconView.setImageResource(R.drawable.ic_dialog_fail);
                return;
            case QUESTION:
                titleView.setTextColor(ContextCompat.getColor(context, R.color.status_dialog_question));
                iconView.setImageResource(R.drawable.ic_dialog_question);
                return;
            case WARNING:
                titleView.setTextColor(ContextCompat.getColor(context, R.color.status_dialog_warning));
                iconView.setImageResource(R.drawable.ic_dialog_warning);
                return;
            case CHECK:
                titleView.setTextColor(ContextCompat.getColor(context, R.color.status_dialog_check));
                iconView.setImageResource(R.drawable.ic_dialog_check);
                return;
            default:
                return;
        }
    }

    @Override // app.support.DialogHolder
    public final void onClose() {
        this.confirmAction = null;
        this.cancelAction = null;
        this.dismissAction = null;
    }

    public final void setMessage(CharSequence message, boolean isHtml) {
        TextView messageView = (TextView) this.view.findViewById(R.id.message);
        // A null message, or one the isBlank check accepts, hides the view. Otherwise isHtml picks
        // HTML parsing over plain text.
        if (message == null || kotlin.text.StringsKt.isBlank(message)) {
            messageView.setVisibility(View.GONE);
        } else if (isHtml) {
            messageView.setText(DensityUtils.fromHtml(message.toString()));
        } else {
            messageView.setText(message);
        }
    }

    public final void setNote(String note) {
        TextView noteView = (TextView) this.view.findViewById(R.id.note);
        // The note is made visible on every call, even for an empty string, and nothing in this
        // class hides it again.
        noteView.setVisibility(View.VISIBLE);
        noteView.setText(note);
    }

    public final void setTitle(String title) {
        ((TextView) this.view.findViewById(R.id.title)).setText(title);
    }

    public final void show() {
        dismissDialog();
        int positiveRes = this.positiveButtonRes;
        if (positiveRes == -1) {
            positiveRes = R.string.status_dialog_ok;
        }
        MaterialAlertDialogBuilder insetDialogBuilder = this.helper;
        // The listener holds this holder, not the dialog, so it reads the action fields at click
        // time.
        insetDialogBuilder.setPositiveButton(positiveRes, new StatusDialogClickListener(this, 0));
        View view = this.view;
        insetDialogBuilder.setView(view);
        insetDialogBuilder.setCancelable(this.cancelableOutside);
        int negativeRes = this.negativeButtonRes;
        if (negativeRes == -1) {
            negativeRes = R.string.status_dialog_cancel;
        }
        // The negative button is added only when showNegativeButton is true, though its label is
        // resolved either way.
        if (this.showNegativeButton) {
            insetDialogBuilder.setNegativeButton(negativeRes, new StatusDialogClickListener(this, 1));
        }
        AlertDialog alertDialog = insetDialogBuilder.create();
        // The builder flag governs back presses and this one governs outside taps, so both follow
        // cancelableOutside.
        alertDialog.setCanceledOnTouchOutside(this.cancelableOutside);
        alertDialog.show();
        // A cancel (back or outside tap) without confirming runs the dismiss action and closes the dialog.
        alertDialog.setOnCancelListener(dialog -> { if (!this.confirmed) { if (this.dismissAction != null) { this.dismissAction.onDismiss(); } dismissDialog(); } });
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Wraps the window to content width and height (-2) once the dialog is showing.
            window.setLayout(-2, -2);
        }
        setDialog(alertDialog);
    }
}
