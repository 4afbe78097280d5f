/*
 * Handles the outcome of a request on the map screen. Kind 0 receives the thrown error, and any
 * other kind receives the response. A successful response resets RentManager, logs an analytics
 * event for the cancelled reservation, clears the rent_id user property and then either refreshes
 * the selected scooter marker or resets the map. An error body is parsed with the manager's Gson
 * and turned into a message, a forced-return prompt or a silent reset.
 */
package app.core

import app.cache.ContentType
import app.map.MapFragment
import app.map.MapPresenter
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.di.Utils
import app.support2.UiUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvoza.R
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Scooter
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.Pair

/**
 * view must expose a MapPresenter as its presenter, because a successful response casts it without
 * a check.
 */
class RentResponseHandler(
    val manager: RentManager,
    val view: ContentType,
    val kind: Int
) : (Any) -> Unit {

    // Kind 0 handles a failed request, any other kind handles the response.
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val throwable = value as Throwable
                RentManager.logError(throwable)
                // The boolean tells the view whether the failure was a socket timeout.
                view.showErrorMessage(R.string.error, throwable is SocketTimeoutException, null)
            }

            else -> handleResponse(value as cg.O_2<*>)
        }
    }

    private fun handleResponse(apiResponse: cg.O_2<*>) {
        // A response whose success flag is false goes on to the error-body handling further down.
        if (apiResponse.a.isSuccessful) {
            // Manager state is reset first, so the event data below comes from the view's scooter
            // and the presenter, not from the manager.
            manager.reset()
            val mapPresenter = view.presenter as MapPresenter
            val lastLocation = mapPresenter.lastLocation
            val analyticsEventLogger = mapPresenter.analyticsLogger
            val scooter = view.scooter as Scooter?
            if (scooter != null && lastLocation != null) {
                // Scooters in a parking lot log a bundle carrying the parking lot id, and all
                // others log scooter_reserve_cancel. Both report time_second truncated from
                // elapsedMillis; for example, 90500 ms gives 90.
                if (scooter.isInParkingLot) {
                    val latLng = UiUtils.toLatLng(lastLocation)
                    val mElapsedMillis = mapPresenter.elapsedMillis
                    val createBundle = Utils.createBundle(
                        analyticsEventLogger,
                        "view",
                        "parking_lot_info"
                    )
                    val trackingEvent = TrackingEvent.PARKING_LOT_SCOOTER_CANCEL_RESERVE
                    createBundle.putString("description", trackingEvent.description)
                    Utils.putTwoRawValues(
                        InteractionType.CLICK,
                        createBundle,
                        "action",
                        trackingEvent,
                        "object"
                    )
                    createBundle.putInt(
                        "time_second",
                        TimeUnit.MILLISECONDS.toSeconds(mElapsedMillis).toInt()
                    )
                    createBundle.putDouble("user_lat", latLng.latitude)
                    createBundle.putDouble("user_lng", latLng.longitude)
                    createBundle.putString("scooter_id", scooter.id)
                    createBundle.putDouble("scooter_bat", scooter.batPercent.toDouble())
                    createBundle.putDouble("scooter_lat", scooter.lat)
                    createBundle.putDouble("scooter_lng", scooter.lng)
                    createBundle.putString("group_id", scooter.groupId)
                    val parkingLot = scooter.parkingLot!!
                    createBundle.putInt("parking_lot_id", parkingLot.id.toInt())
                    Dispatcher.logEventDefault(
                        analyticsEventLogger.tracker,
                        "find_wemo",
                        createBundle,
                        4
                    )
                } else {
                    val mElapsedMillis2 = mapPresenter.elapsedMillis
                    Dispatcher.logEventDefault(
                        analyticsEventLogger.tracker,
                        "scooter_reserve_cancel",
                        j7.a0_2.b(
                            Pair("scooter_bat", scooter.batPercent),
                            Pair("remaining_km", scooter.availableDistance),
                            Pair("scooter_id", scooter.id),
                            Pair("scooter_lat", scooter.lat),
                            Pair("scooter_lng", scooter.lng),
                            Pair("user_lat", lastLocation.latitude),
                            Pair("user_lng", lastLocation.longitude),
                            Pair(
                                "time_second",
                                TimeUnit.MILLISECONDS.toSeconds(
                                    mElapsedMillis2
                                )
                            )
                        ),
                        4
                    )
                }
            }
            (analyticsEventLogger.tracker.analytics as FirebaseAnalytics).setUserProperty("rent_id", "null")
            (mapPresenter.target as MapFragment?)?.notifyMainActivityResume()
            // With forceRefresh set and a Scooter as the selected marker, only that marker is
            // refreshed and the countdown cancelled. Every other case resets the whole map state.
            if (view.forceRefresh) {
                val markerInfo =
                    mapPresenter.layerManager?.selectedItem
                if (markerInfo != null) {
                    val titledItem = markerInfo.titledItem
                    if (titledItem is Scooter) {
                        mapPresenter.refreshScooterMarker(
                            markerInfo.source,
                            titledItem
                        )
                        mapPresenter.cancelCountDown()
                        return
                    }
                }
            }
            mapPresenter.resetMapState()
            return
        }
        val errorBody = apiResponse.c
        if (errorBody == null) {
            view.showErrorMessage(R.string.error, false, null)
            return
        }
        val error =
            ErrorResponse.jsonToErrorResponse(manager.gson, errorBody.string()).error
        // Unlike RentManager.handleErrorBody, this path has no box-timeout counting and no
        // rent-not-found branch. A forced return shows a dedicated prompt before the reset, and an
        // expired token resets without any message.
        if (error == null) {
            view.showErrorMessage(R.string.error, false, null)
        } else if (error.isNeedForceReturn) {
            view.showForceReturn(error.stringResource)
            manager.reset()
        } else if (error.isTokenExpired) {
            manager.reset()
        } else if (error.shouldUseLocalResourceString()) {
            view.showErrorMessage(error.stringResource, false, null)
        } else {
            view.showErrorMessage(-1, false, error.type)
        }
    }
}
