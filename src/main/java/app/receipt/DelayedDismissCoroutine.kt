/*
 * Suspends for 1500 ms, then dismisses; cancelling during the wait skips dismissing.
 */
package app.receipt

import android.app.Dialog
import kotlinx.coroutines.delay

suspend fun Dialog.dismissAfterDelay() {
    delay(1500L)
    dismiss()
}
