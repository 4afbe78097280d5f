/*
 * Waits 1500 ms, then dismisses the dialog unless the coroutine is cancelled first.
 */
package app.ui.insurance

import android.app.Dialog
import kotlinx.coroutines.delay

internal suspend fun DialogDismissJob(dialog: Dialog) {
    delay(1500L)
    dialog.dismiss()
}
