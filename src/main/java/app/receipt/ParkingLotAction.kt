/*
 * Handles a parking-space choice on the ride summary for the given rent, scooter and selected
 * space id, with a ReceiptPresenter as the bound receiver. It logs an action event, plus a second
 * event when the scooter belongs to a parking lot. It then disposes any earlier parking-space
 * request that the presenter still holds. Without a parking lot it goes straight to the return
 * photo step. Otherwise it posts the choice and stores the new subscription in
 * parkingSpaceDisposable, so a later call can cancel it.
 */
package app.receipt

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsBundles
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.core.ApiClient
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import io.reactivex.rxjava3.functions.Function3
import app.data.Dispatcher
import io.reactivex.rxjava3.disposables.Disposable
import app.scheduler.SchedulerHolder
import app.logging.Logger3
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.entity._ParkingLot
import com.lanvoza.model.entity._Rent
import kotlin.jvm.internal.FunctionReferenceImpl
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ParkingLotAction(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any, Any, Any, Any> {

    @JvmField val kind: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any, third: Any): Any {
        when (kind) {
            0 -> {
                val rent = first as Rent
                val scooter = second as Scooter
                val selectedId = third as String?
                val presenter = receiver as ReceiptPresenter
                val analytics = presenter.analytics
                // TextUtils.isEmpty counts both null and an empty string as empty, so either one
                // reports ok_without_data. Any other id, even one made only of spaces, reports
                // ok_with_data.
                val action = if (!TextUtils.isEmpty(selectedId)) "ok_with_data" else "ok_without_data"

                val data = analytics.createBaseBundle()
                data.putString("rent_id", rent.rentId)
                data.putString("action", action)
                data.putString("parking_lot_id", selectedId)
                val logger = analytics.tracker
                Dispatcher.logEventDefault(logger, "ride_summary_parking_lot_action", data, 4)

                val parkingLot: _ParkingLot? = scooter.parkingLot
                parkingLot?.let {
                    val lotData = AnalyticsBundles.bundleOf("view", "ride_summary")
                    val event = TrackingEvent.PARKING_LOT_ENTER_PARKING_LOT_NUMBER
                    lotData.putString("description", event.description)
                    AnalyticsBundles.putActionAndObject(InteractionType.CLICK, lotData, "action", event, "object")
                    lotData.putString("content", selectedId)
                    // Integer.parseInt throws NumberFormatException when the lot id is not a
                    // decimal integer. That stops the method before any request is disposed or
                    // posted.
                    lotData.putInt("parking_lot_id", Integer.parseInt(it.id))
                    Dispatcher.logEventDefault(logger, "find_wemo", lotData, 4)
                }

                // Disposes the previous parking-space request unless it is already disposed. Its
                // callbacks then cannot also start the return photo step while this new choice is
                // handled.
                val disposable = presenter.parkingSpaceDisposable?.takeUnless { it.isDisposed }
                disposable?.let(Disposable::dispose)

                // When the scooter has no parking lot there is nothing to post, so the return
                // photo step follows directly.
                val id = parkingLot?.id ?: run {
                    presenter.setupReturnPhotoAction(rent)
                    return Unit
                }
                val scooterId = scooter.id
                // The lot id goes into the request path, and the scooter id and selected space id
                // go into the JSON body.
                val repository: ScooterRepository = presenter.rentRepository
                val json = JSONObject()
                json.put("scooterId", scooterId)
                // JSONObject.put drops the key when the value is null, so a null selection sends a
                // body without parkingSpaceId. An empty string is sent as it is.
                json.put("parkingSpaceId", selectedId)
                val body = json.toString().toRequestBody(ApiClient.JSON_MEDIA_TYPE)
                // observeOn delivers the result callbacks on the main thread.
                // A successful post toasts "submitted"; either way the return photo step follows.
                presenter.parkingSpaceDisposable = repository.api.postParkingSpace(body, id).observeOn(SchedulerHolder.mainThread())
                    .subscribe({ ReceiptPromotionCallbacks(presenter, 7).invoke(it) }, { Logger3.error(it); presenter.setupReturnPhotoAction(rent) }, { presenter.setupReturnPhotoAction(rent) })
                return Unit
            }
            else -> {
                // The release merged a Compose drag-and-drop shadow builder into this class; no
                // caller here builds that kind.
                throw UnsupportedOperationException("ParkingLotAction kind $kind")
            }
        }
    }
}
