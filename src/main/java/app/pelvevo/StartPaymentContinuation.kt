/*
 * Starts payment of a reservation by fetching its payment info and then having a PaymentOperator
 * charge the reservation total under the returned order id, with an MqttActionListener holding
 * this view model and the reservation as the callback.
 */
package app.pelvevo

import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.payment.PaymentOperator
import app.data.MqttActionListener
import kotlinx.coroutines.flow.update

internal suspend fun LandalioViewModel2.launchPayment(
    reservationDetail: LandalioReservationDetail,
    paymentType: UserPaymentType
) {
    locationRepository.getPaymentInfo(reservationDetail.id)
        .onSuccess {
            PaymentOperator(landalioApi).chargeByLandalioOrder(
                method = paymentType,
                order = PaymentOperator.TransactionOrder(
                    amount = reservationDetail.total!!,
                    orderTitle = null,
                    orderId = it.orderId,
                    resultPath = ""
                ),
                renew = true,
                callback = MqttActionListener(
                    viewModel = this,
                    reservation = reservationDetail
                )
            )
        }.onFailure { e ->
            handleError(e)
            // Only a failed payment-info fetch clears loading here, and this function never sets
            // isLoading to true itself.
            uiState.update {
                it.copy(
                    isLoading = false,
                )
            }
        }
}
