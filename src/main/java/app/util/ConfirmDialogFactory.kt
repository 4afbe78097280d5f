package app.util

import android.content.Context
import app.dialog3.StatusDialog
import app.dialog3.StatusType

/**
 * The two-button question dialog the screens ask before a step that cannot be undone: title,
 * message and both button labels from string resources. The caller sets the actions and shows it.
 */
object ConfirmDialogFactory {
    @JvmStatic
    fun create(context: Context, titleRes: Int, messageRes: Int, positiveRes: Int, negativeRes: Int): StatusDialog {
        val dialog = StatusDialog(context, StatusType.QUESTION)
        dialog.setTitle(context.getString(titleRes))
        dialog.setMessage(context.getString(messageRes), false)
        dialog.positiveButtonRes = positiveRes
        dialog.negativeButtonRes = negativeRes
        dialog.showNegativeButton = true
        return dialog
    }

    /** A question dialog with title and message only; the button labels stay the defaults. */
    @JvmStatic
    fun createDialog(titleRes: Int, context: Context, messageRes: Int): StatusDialog {
        val dialog = StatusDialog(context, StatusType.QUESTION)
        dialog.setTitle(context.getString(titleRes))
        dialog.setMessage(context.getString(messageRes), false)
        return dialog
    }
}
