package com.lanvoza.receipt

import android.widget.FrameLayout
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import app.receipt.LandalioController
import app.util.ReservationDetailContent
import com.lanvoza.R
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.allowCancel
import history.RentalStatus

/**
 * The car-rental receipt: the reservation, the order and how it was paid (from the CarReceiptInfo
 * the activity was started with), then the reservation as [controller] loaded it (vehicle, total,
 * status, dates, locations), for an unpaid one the payment method row (the container the activity
 * puts it in) and the button that pays it, its contract and cancel buttons, and a button to close it. The
 * release's full receipt (a NavHost over the receipt, return inspection and redeem screens) is not
 * in this version.
 */
@Composable
fun CarReceiptSummary(
    info: CarReceiptInfo?,
    controller: LandalioController,
    onContract: (LandalioReservationDetail) -> Unit,
    onCancel: (LandalioReservationDetail) -> Unit,
    onPay: (LandalioReservationDetail) -> Unit,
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
                }
                val unpaid = state.reservationDetail?.status in UNPAID_STATUSES
                AndroidView(
                    factory = { FrameLayout(it).apply { id = PAYMENT_CONTAINER } },
                    modifier = Modifier.fillMaxWidth(),
                    update = { it.isVisible = unpaid },
                )
                state.reservationDetail?.let { detail ->
                    if (unpaid) {
                        Button(onClick = { onPay(detail) }, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.reservation_retry))
                        }
                    }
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

/** The first commit's payment container (BindReservationLambda; the ride detail's RideHistoryBinding uses the same id). */
const val PAYMENT_CONTAINER = 2131297355

/** Only these count as unpaid: the payment row and the pay button show. */
val UNPAID_STATUSES = setOf(RentalStatus.RESERVATION_UNPAID, RentalStatus.RENT_UNPAID)

private val CONTRACT_STATUSES = setOf(
    RentalStatus.RESERVATION_PAID,
    RentalStatus.READY_FOR_RENT,
    RentalStatus.RENT,
    RentalStatus.RENT_OVERDUE,
)
