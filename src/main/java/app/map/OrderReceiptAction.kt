/*
 * On confirmation, routes a payment order to its detail: a rent order with a reservation id opens
 * the car receipt, and any other order opens the rent-history deep link.
 */
package app.map

import app.history.RentType
import app.parkinglot.ActionCallback
import app.util.openDeepLink
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.receipt.CarReceiptInfo

class OrderReceiptAction(
    private val order: PaymentOrder,
    private val fragment: MapFragment
) : ActionCallback {
    override fun onConfirm() {
        val reservationId = order.orderType == PaymentOrder.OrderType.RENT &&
                order.reservationId != null
        if (reservationId) {
            fragment.showCarReceipt(
                CarReceiptInfo(order.reservationId!!, null, null, null)
            )
        } else {
            // A null rentId does nothing; the link carries the id and the UNPAID entrance type.
            order.rentId?.let { id ->
                openDeepLink(
                    fragment.requireActivity(),
                    "exampleapp://HistoryRentDetail?rent_id=$id&entrance_type=${RentType.UNPAID.type}"
                )
            }
        }
    }
}
