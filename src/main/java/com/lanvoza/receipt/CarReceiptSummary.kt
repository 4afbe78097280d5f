package com.lanvoza.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.receipt.LandalioController
import app.util.ReservationDetailContent
import com.lanvoza.R
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.allowCancel
import history.RentalStatus

/**
 * The car-rental receipt: the reservation, the order and how it was paid (from the CarReceiptInfo
 * the activity was started with), then the reservation as [controller] loaded it (vehicle, total,
 * status, dates, locations) with its contract and cancel buttons, and a button to close it. The
 * release's full receipt (a NavHost over the receipt, return inspection and redeem screens) is not
 * in this version.
 */
@Composable
fun CarReceiptSummary(
    info: CarReceiptInfo?,
    controller: LandalioController,
    onContract: (LandalioReservationDetail) -> Unit,
    onCancel: (LandalioReservationDetail) -> Unit,
    onClose: () -> Unit,
) {
    val state = controller.uiState.collectAsState().value
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.systemBarsPadding().verticalScroll(rememberScrollState()).padding(24.dp),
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
                state.reservationDetail?.let { detail ->
                    val vehicle = detail.vehicleType
                    Text(text = listOfNotNull(vehicle.brand, vehicle.name, vehicle.model).joinToString(" "))
                    detail.total?.let { Text(text = stringResource(R.string.payment_total_amount, it)) }
                    ReservationDetailContent(detail)
                    // The contract is offered once the reservation is paid, up to the end of the rent.
                    if (detail.status in CONTRACT_STATUSES) {
                        OutlinedButton(onClick = { onContract(detail) }, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.landalio_reservation_get_pdf))
                        }
                    }
                    if (detail.status.allowCancel()) {
                        OutlinedButton(onClick = { onCancel(detail) }, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.landalio_receipt_cancel_btn))
                        }
                    }
                }
                Button(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.s2plans_close))
                }
            }
        }
    }
}

private val CONTRACT_STATUSES = setOf(
    RentalStatus.RESERVATION_PAID,
    RentalStatus.READY_FOR_RENT,
    RentalStatus.RENT,
    RentalStatus.RENT_OVERDUE,
)
