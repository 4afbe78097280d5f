/*
 * Lays out the parking lot screen as a centered column: the lot name as a section title, an
 * optional two-line address card, and at most one status message chosen from the flags. The
 * caller's contentPadding is applied first, then the fixed horizontal and top insets. Each item is
 * spaced 16dp apart.
 */
package app.parking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core2.showGateOpenedMessage
import app.core2.showInfoCard
import app.core2.showNoSpaceWarning
import app.core2.showParkingBoxWarning
import app.core2.showPaymentMessage
import app.core2.showRetryMessage
import app.core2.showSectionTitle
import app.core2.showTimeoutMessage
import com.lanvoza.model.domain.ParkingLot

class ParkingLotContent(
  private val parkingLot: ParkingLot?,
  private val addressLines: Pair<String, String>?,
  private val isLoading: Boolean,
  private val isOpening: Boolean,
  private val isLocked: Boolean,
  private val isUnlocked: Boolean,
  private val isBlocked: Boolean,
  private val hasError: Boolean,
) {

  @Composable
  operator fun invoke(contentPadding: PaddingValues) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(contentPadding)
        .padding(horizontal = 12.dp)
        .padding(top = 4.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // A null lot still renders the title, with empty text.
      showSectionTitle(
        title = parkingLot?.name ?: "",
      )

      // The pair is destructured into its two lines; a null pair shows no card.
      addressLines?.let { (addressLine1, addressLine2) ->
        showInfoCard(
          modifier = Modifier.fillMaxWidth(),
          addressLine1 = addressLine1,
          addressLine2 = addressLine2,
        )
      }

      when {
        // The flags are checked in this order, and only the first true one shows a message. For
        // example, with isLoading and hasError both true, only the payment message appears. With
        // all flags false, nothing follows the card.
        isLoading -> showPaymentMessage()
        isOpening -> showGateOpenedMessage()
        isLocked -> showRetryMessage()
        isUnlocked -> showParkingBoxWarning()
        isBlocked -> showNoSpaceWarning()
        hasError -> showTimeoutMessage()
      }
    }
  }
}
