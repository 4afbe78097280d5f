/*
 * A callable gate step for scooters with userBatSwap set. When the ride distance is exactly "0",
 * it opens the trunk dialog instead of continuing. Otherwise it may show a toast and then
 * continues. Every path that does not open the dialog ends by calling onNextAction.
 */
package app.parking

import android.content.Context
import androidx.compose.runtime.MutableState
import app.support2.showFormattedToast
import com.lanvoza.model.domain.KeyPageInfo
import com.lanvoza.model.domain.Scooter

class OpenGateAction(
  private val scooter: Scooter,
  private val keyPageInfo: KeyPageInfo,
  private val showToast: Boolean,
  private val context: Context,
  private val onNextAction: () -> Unit,
  private val dialogState: MutableState<PhysicalOpenTrunkDialogState?>
) : () -> Unit {

  override fun invoke() {
    if (scooter.userBatSwap) {
      // This is a string comparison, so a value such as "0.0" does not match and falls through to
      // the toast branch.
      if (keyPageInfo.rideDistance == "0") {
        dialogState.value = PhysicalOpenTrunkDialogState(isCancel = false)
        // Returning here skips onNextAction.
        return
      } else if (showToast) {
        context.showFormattedToast(
          R.string.lane_ticket_confirmation_dialog_error_when_gear_4,
          emptyArray()
        )
      }
    }
    onNextAction()
  }
}
