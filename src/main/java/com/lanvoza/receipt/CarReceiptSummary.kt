package com.lanvoza.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvoza.R

/**
 * The car-rental receipt as far as this version can show it: the reservation, the order and how it
 * was paid (from the CarReceiptInfo the activity was started with), and a button to close it. The
 * release's full receipt (a NavHost over the receipt, return inspection and redeem screens) is not
 * in this version.
 */
@Composable
fun CarReceiptSummary(info: CarReceiptInfo?, onClose: () -> Unit) {
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.systemBarsPadding().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(text = stringResource(R.string.s2plans_car_receipt_title), style = MaterialTheme.typography.titleLarge)
                if (info != null) {
                    Text(text = stringResource(R.string.s2plans_car_receipt_reservation, info.reservationId))
                    info.orderId?.let { Text(text = stringResource(R.string.s2plans_car_receipt_order, it)) }
                    info.transactionInfo?.let { transaction ->
                        val status = stringResource(
                            if (transaction.isPaidOff) R.string.s2plans_car_receipt_paid else R.string.s2plans_car_receipt_unpaid
                        )
                        Text(text = "${transaction.paymentType.name} · $status")
                    }
                }
                Button(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.s2plans_close))
                }
            }
        }
    }
}
