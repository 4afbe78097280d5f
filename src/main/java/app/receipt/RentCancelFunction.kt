/*
 * Acts as a two-argument Kotlin function reference whose behaviour is picked by the variant value
 * fixed at construction. Variant 0 expects a Rent and a Scooter, with a ReceiptPresenter as the
 * bound receiver. It logs a cancel action for the ride summary, logs a second parking-lot cancel
 * event only when the scooter has a parking lot, and then hands the rent to the presenter's
 * return-photo setup. Any other variant throws.
 */
package app.receipt

import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.BookingAction
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.analytics.AnalyticsBundles
import app.data.Dispatcher
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.entity._ParkingLot
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The first six parameters pass straight to FunctionReferenceImpl, and variant only chooses which
 * branch invoke runs.
 */
class RentCancelFunction(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    methodName: String,
    methodSignature: String,
    flags: Int,
    @JvmField val variant: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, methodName, methodSignature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.variant) {
            0 -> {
                val rent = first as Rent
                val scooter = second as Scooter
                // The bound receiver must be a ReceiptPresenter, or this cast throws before
                // anything is logged.
                val receiptPresenter = this.receiver as ReceiptPresenter
                val appAnalytics: AnalyticsEventLogger = receiptPresenter.analytics
                val bundle = appAnalytics.createBaseBundle()
                bundle.putString("rent_id", rent.rentId)
                bundle.putString("action", BookingAction.CANCEL.rawValue)
                // This first event always carries an empty parking lot id, even when the scooter
                // has a lot, because only the second event sends the real id.
                bundle.putString("parking_lot_id", "")
                val tracker = appAnalytics.tracker
                Dispatcher.logEventDefault(tracker, "ride_summary_parking_lot_action", bundle, 4)
                val parkingLot: _ParkingLot? = scooter.parkingLot
                if (parkingLot != null) {
                    val parkingLotBundle = AnalyticsBundles.bundleOf("view", "ride_summary")
                    val trackingEvent = TrackingEvent.PARKING_LOT_ENTER_PARKING_LOT_NUMBER_CANCEL
                    parkingLotBundle.putString("description", trackingEvent.description)
                    AnalyticsBundles.putActionAndObject(InteractionType.CLICK, parkingLotBundle, "action", trackingEvent, "object")
                    // parkingLot.id must parse as a decimal int, or NumberFormatException ends
                    // invoke here and setupReturnPhotoAction never runs.
                    parkingLotBundle.putInt("parking_lot_id", Integer.parseInt(parkingLot.id))
                    Dispatcher.logEventDefault(tracker, "find_wemo", parkingLotBundle, 4)
                }
                // This runs after the logging, whether or not the scooter had a parking lot.
                receiptPresenter.setupReturnPhotoAction(rent)
                return Unit
            }
            else -> {
                // The release merged a Compose value handler into this class; no caller here
                // builds that variant.
                throw UnsupportedOperationException("RentCancelFunction variant $variant")
            }
        }
    }
}
