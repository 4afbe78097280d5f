/*
 * Asks for confirmation before a car reservation is cancelled and lists one line per cancellation
 * fee. Confirming calls onConfirmButtonClick, while both the keep button and dismissing the dialog
 * call onDismissRequest.
 */
package app.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvoza.R
import com.lanvoza.model.domain.LandalioCancellationFee

/** Asks before a car reservation is cancelled, with the fees a cancellation costs. */
@Composable
fun CancelReservationDialog(
    cancellationFees: List<LandalioCancellationFee>?,
    contract: Contract,
    currency: String?,
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = stringResource(R.string.landalio_receipt_cancel_question)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A null or empty fee list shows the no-fee line instead of fee lines.
                if (cancellationFees.isNullOrEmpty()) {
                    Text(text = stringResource(R.string.landalio_receipt_cancel_no_fee))
                }
                cancellationFees?.forEach {
                    // A missing description or currency is formatted as an empty string, so every
                    // fee still gets a line with its amount.
                    Text(text = stringResource(R.string.landalio_receipt_cancel_fee, it.description.orEmpty(), currency.orEmpty(), it.amount))
                }
            }
        },
        confirmButton = {
            TextButton(contract = contract, title = stringResource(R.string.landalio_receipt_cancel_btn), onClick = onConfirmButtonClick)
        },
        dismissButton = {
            TextButton(contract = contract, title = stringResource(R.string.landalio_receipt_cancel_keep), onClick = onDismissRequest)
        },
    )
}
