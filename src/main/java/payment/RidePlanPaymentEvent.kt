package payment

/** One-off happenings of the ride-plan payment screen (com.lanvoza.rideplan.RidePlanPaymentScreen). */
sealed class RidePlanPaymentEvent {
    /** The payment was refused. */
    object PurchaseFailed : RidePlanPaymentEvent()

    /** The purchase request failed (network or server). */
    object PurchaseError : RidePlanPaymentEvent()

    /** A message to show as a toast. */
    data class Message(val text: String) : RidePlanPaymentEvent()

    /** The screen is done. */
    object Finish : RidePlanPaymentEvent()
}
