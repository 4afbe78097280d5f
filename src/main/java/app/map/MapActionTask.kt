/*
 * Runs one of eight map-screen actions on a MapPresenter, chosen by the kind fixed at
 * construction, so one class can be handed around as a plain no-argument callback. The kinds fetch
 * maintenance scooters, recenter the camera on the user, clear the rent countdown, post the user's
 * position to a notify endpoint, open the trunk, power the scooter on, or power it off. Any other
 * kind logs a chatbot click and may open support. Every action reads or writes presenter state,
 * such as lastLocation, rentTimerState, rentManager.request and preferences. UI calls go through
 * presenter.mapApp, which may be null, so each UI step is skipped when no view is attached.
 */
package app.map

import app.analytics.events.InteractionType
import app.analytics.events.ScreenType
import app.analytics.events.TrackingEvent
import app.core.HttpMediaTypes
import app.core.PowerOffResponseHandler
import app.core.TrunkResponseHandler
import app.core2.ActionDispatcher
import app.analytics.AnalyticsBundles as Utils
import app.location.toLatLng
import app.parkinglot.StateCountDownTimer
import app.support2.UiUtils
import app.util.subscribeBySingle
import callbacks.ActionLambda
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MapActionTask(
    private val presenter: MapPresenter,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                presenter.fetchMaintenanceScooters()
            }
            1 -> {
                // With no live location, fall back to the one saved in preferences and cache it on
                // the presenter; if neither exists, show an error toast and stop without moving
                // the camera.
                if (presenter.lastLocation == null) {
                    val lastLastLocation = presenter.preferenceStore.getUserLocation()
                    if (lastLastLocation == null) {
                        presenter.mapApp?.showToastResId(R.string.error_return_scooter, false)
                        return
                    }
                    presenter.lastLocation = lastLastLocation
                }

                val location = presenter.lastLocation
                if (location != null) {
                    presenter.mapApp?.let { mapApp ->
                        val center = LatLng(location.latitude, location.longitude)
                        mapApp.moveCameraTo(center, presenter.getMapZoomLevel())
                    }
                }
            }
            2 -> {
                // The stored countdown timer is cancelled before its reference is dropped, so it
                // stops ticking rather than staying alive unreferenced; B and A then receive null.
                val rentTimerState = presenter.rentTimerState
                (rentTimerState.c as StateCountDownTimer?)?.cancel()
                rentTimerState.c = null
                rentTimerState.B(null)
                rentTimerState.A(null)
                presenter.rentTimerState.B(null)
                presenter.mapApp?.dismissTopSnackBar()
            }
            3 -> {
                // This action does nothing without a known location; unlike kind 1, it does not
                // fall back to the location saved in preferences.
                val location = presenter.lastLocation
                if (location != null) {
                    val latlng = location.toLatLng()
                    val updateSession = presenter.updateSession
                    val apiClient = updateSession.apiClient
                    // The request body is a small JSON object with two keys, for example
                    // {"lat":25.03,"lng":121.56}.
                    val json = JSONObject()
                    json.put("lat", latlng.latitude)
                    val body = json.put("lng", latlng.longitude).toString().toRequestBody(HttpMediaTypes.JSON)
                    subscribeBySingle(
                        apiClient.service.postScooterNotify(body).i(md.b_2.a()),
                        ActionLambda(25),
                        ActionDispatcher(updateSession, 11),
                        2,
                    )
                }
            }
            4 -> {
                // Progress is shown first; both the request outcome and the not-renting case
                // report through the same OpenTrunkCallback, with -1 for the latter.
                presenter.mapApp?.let { UiUtils.showProgress(it) }
                val callback = OpenTrunkCallback(presenter)
                val rentManager = presenter.rentManager
                // A request is sent only when there is an active rent, a current scooter and
                // RENTING status; otherwise no call is made.
                val isRenting = rentManager.userRentInfo?.rentStatus == RentStatus.RENTING
                if (rentManager.rent != null && rentManager.currentScooter != null && isRenting) {
                    // Any earlier in-flight request is disposed before the new subscription is
                    // stored in rentManager.request, so only one scooter-control request is
                    // tracked at a time.
                    rentManager.disposeRequest()
                    val rentId = rentManager.rent!!.rentId
                    rentManager.request = subscribeBySingle(
                        rentManager.scooterRepository.controlScooter(rentId, ScooterControlAction.OPEN_TRUNK),
                        TrunkResponseHandler(rentManager, callback),
                        TrunkResponseHandler(callback, rentManager),
                        2,
                    )
                } else {
                    callback.onResult(-1)
                }
            }
            5 -> {
                presenter.powerOnScooter()
            }
            6 -> {
                presenter.mapApp?.let { UiUtils.showProgress(it) }
                val callback = KeyOffCallback(presenter)
                val rentManager = presenter.rentManager
                // This follows the same flow as the trunk action, but it is gated on
                // rentManager.isRenting and reports the fallback through showErrorCode(-1).
                if (rentManager.rent != null && rentManager.currentScooter != null && rentManager.isRenting) {
                    rentManager.disposeRequest()
                    val rentId = rentManager.rent!!.rentId
                    rentManager.request = subscribeBySingle(
                        rentManager.scooterRepository.controlScooter(rentId, ScooterControlAction.POWER_OFF),
                        PowerOffResponseHandler(rentManager, callback),
                        PowerOffResponseHandler(callback, rentManager),
                        2,
                    )
                } else {
                    callback.showErrorCode(-1)
                }
            }
            else -> {
                // The analytics view logged is reserved, key_page or map, depending on rent state;
                // reserving is checked before renting.
                val rentManager = presenter.rentManager
                val isReserving = rentManager.isReserving
                var isChatBotEnable = false
                val analytics = presenter.analytics
                if (isReserving) {
                    val rent = rentManager.rent
                    val bundle = Utils.createEventBundle(analytics, "view", "reserved")
                    val event = TrackingEvent.CHATBOT
                    bundle.putString("description", event.description)
                    Utils.putInteraction(InteractionType.CLICK, bundle, "action", event, "object")
                    analytics.tracker.logEvent("find_wemo", rent?.rentId, bundle)
                } else if (rentManager.isRenting) {
                    // The screen type becomes INFO only when the fragment's bottom sheet is
                    // expanded; with no fragment or no behavior it stays MAP.
                    var screenType: ScreenType? = ScreenType.MAP
                    val fragment = presenter.mapApp as MapFragment?
                    val isInfoExpanded: Boolean? = if (fragment != null) {
                        val behavior = fragment.bottomSheetBehavior
                        behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        null
                    }
                    if (isInfoExpanded == true) {
                        screenType = ScreenType.INFO
                    }
                    val rent = rentManager.rent
                    val bundle = Utils.createEventBundle(analytics, "view", "key_page")
                    val event = TrackingEvent.CHATBOT
                    bundle.putString("description", event.description)
                    Utils.putInteraction(InteractionType.CLICK, bundle, "action", event, "object")
                    bundle.putString("type", screenType?.type)
                    analytics.tracker.logEvent("find_wemo", rent?.rentId, bundle)
                } else {
                    val bundle = Utils.createEventBundle(analytics, "view", "map")
                    val event = TrackingEvent.CHATBOT
                    bundle.putString("description", event.description)
                    Utils.putInteraction(InteractionType.CLICK, bundle, "action", event, "object")
                    analytics.tracker.logEvent("find_wemo", bundle = bundle)
                }

                // Verified accounts open support only when the stored config enables the chatbot;
                // a missing config or chatBotControl leaves it disabled.
                if (presenter.sessionManager.isAccountVerified()) {
                    val config = presenter.configStore.get()
                    if (config != null) {
                        val chatBotControl = config.chatBotControl
                        if (chatBotControl != null) {
                            isChatBotEnable = chatBotControl.isChatBotEnable
                        }
                    }
                    if (isChatBotEnable) {
                        presenter.mapApp?.openZendeskSupport()
                    }
                } else {
                    // Unverified accounts always open support, after recording the click flag and
                    // marking any saved ride-safety notification as clicked. That notification is
                    // re-serialized with gson and written back asynchronously through apply.
                    val preferenceStore = presenter.preferenceStore
                    val editor = preferenceStore.preferences.edit()
                    editor.putBoolean("is_chat_bot_clicked", true)
                    editor.apply()
                    val notification = preferenceStore.getRideSafetyNotification()
                    if (notification != null) {
                        notification.setClick(true)
                        val serialized = preferenceStore.gson.toJson(notification)
                        val notificationEditor = preferenceStore.preferences.edit()
                        notificationEditor.putString("ride-safety-notification", serialized)
                        notificationEditor.apply()
                    }
                    presenter.mapApp?.openZendeskSupport()
                }
            }
        }
    }
}
