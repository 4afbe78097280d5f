package app.share

import app.core.ScooterRepository
import app.payment5.CardRepository
import app.payment5.LinePayManager
import app.payment5.PaymentStatusListener

/**
 * A payment session (AppComponent2.createSyncCoordinator, ActivityComponent.createRequestFactory):
 * the repositories a payment goes through, plus the paying screen's status listener and overlay
 * until [finishPayment]. (The sign-in helper the release build merged into this class is
 * app.authentication.ComponentContainer.)
 */
class ComponentContainer(
    @JvmField val scooterRepository: ScooterRepository,
    @JvmField val linePayManager: LinePayManager,
    @JvmField val cardRepository: CardRepository,
) {
    /** The screen told about the payment's status (PaymentStatusHandler), while a payment runs. */
    @JvmField
    var statusListener: PaymentStatusListener? = null

    /** The screen's overlay that shows payment messages (PaidNotifyHandler); an OverlayHolder. */
    @JvmField
    var overlayHolder: Any? = null

    /** Ends the payment in progress: its screen is no longer told about it. */
    fun finishPayment() {
        statusListener = null
        overlayHolder = null
    }
}
