/*
 * Waits 1.5 seconds by suspending, not blocking, then dismisses the dialog.
 */
package app.history

import android.app.Dialog
import kotlinx.coroutines.delay

class DialogDismissJob(private val dialog: Dialog) {
    suspend fun dismissAfterDelay() {
        delay(1500)
        dialog.dismiss()
    }
}
