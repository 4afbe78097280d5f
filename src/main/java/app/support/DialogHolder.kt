package app.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference

/**
 * Base of the app's layout-backed alert dialogs (StatusDialog, MessageDialog, ConfirmDialog, ...):
 * it inflates the dialog's layout with no parent, keeps a Material dialog builder for it and holds
 * the shown dialog weakly, so the holder never keeps a dialog alive.
 */
abstract class DialogHolder(context: Context, layoutRes: Int) {

    @JvmField
    val view: View = LayoutInflater.from(context).inflate(layoutRes, null)

    @JvmField
    val helper: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)

    private var dialogRef: WeakReference<AlertDialog>? = null

    /** Drops the callbacks the dialog holds, so none can run after it is closed. */
    abstract fun onClose()

    /** Dismisses the shown dialog if it is still showing; a collected or never-set one is skipped. */
    open fun dismissDialog() {
        val dialog = dialogRef?.get() ?: return
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    open fun isDialogShowing(): Boolean = dialogRef?.get()?.isShowing == true

    open fun setDialog(dialog: AlertDialog?) {
        dialogRef = WeakReference(dialog)
    }

    /** The dialog last passed to setDialog, while it is still referenced. */
    fun getShownDialog(): AlertDialog? = dialogRef?.get()
}
