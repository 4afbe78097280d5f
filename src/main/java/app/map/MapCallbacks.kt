/*
 * Routes the results, errors and events that MapPresenter receives into changes on the presenter
 * and its MapFragment. A single function type dispatches on an index fixed at construction. Each
 * branch casts the incoming value to the one type it expects, then updates shared presenter state
 * such as layerManager, mapUiState, landalioUiState, rentManager.scooter and several one-shot
 * flags. Where the branch has UI work, it runs it through owner.view cast to MapFragment, and
 * skips that work when the view is null. Some branches start follow-up requests whose results come
 * back through new instances: case 6 passes index 15 and case 23 passes index 26, which has no
 * branch of its own and lands in the default branch that resets the selection.
 */
package app.map

import analytics.AnalyticsAction
import analytics.AnalyticsTarget
import analytics.RbEvents
import android.content.Intent
import callbacks.SharedCallback
import colors.ColorCompat
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.LanraTec
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Insurance
import com.lanvoza.model.domain.KeyPageInfo
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.LandalioReservation
import com.lanvoza.model.domain.RideSafetyNotification
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.UserPaymentStatus
import com.lanvoza.model.domain.UserRejectReason
import com.lanvoza.model.domain.UserStatus
import com.lanvoza.model.domain.VipDiscount
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.network.ApiException
import common.DialogActionListener
import app.analytics.events.EventLogger
import core.ApiErrorInfo
import core.BundleUtils
import data.SessionEvent
import data.SessionEvents
import data.UserRepositoryImpl
import discount.VipDiscountRules
import functions.EmptyFunctions
import geo.toLatLng
import java.net.SocketTimeoutException
import java.util.Optional
import keypage.KeyPageActionView
import keypage.KeyPageInfoView
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.update
import layers.AreaLayer
import layers.AreaLayerGroup
import logging.Logger
import markers.MapPolygon
import network.HttpResult
import org.json.JSONObject
import panel.OnSaleCountDownTimer
import panel.ParkingLocationInstantSlide
import reactive.FilterMaybe
import landalio.LandalioStatus
import scheduler.MainThreadScheduler
import scooters.NearbyScooterResult
import signup.SignUpFlow
import snackbar.SnackBarType
import tuple.Triplet
import ui.DialogStyle
import ui.PanelSheet
import ui.WemoDialog
import util.Dialogs
import util.GeoMath
import util.PolygonUtils
import util.RxSubscriptions

/**
 * One class serves as the callback for many unrelated streams. The constructor fixes which handler
 * the instance runs. For example, MapPresenterCallback(owner, 15) only ever shows the
 * recommended-plan snack bar. Any index outside 0 to 25 falls into the final else branch and
 * resets the selection. Because every instance keeps a reference to owner, an instance must not
 * outlive the presenter it was built for.
 */
class MapPresenterCallback(val owner: MapPresenter, val index: Int) : (Any?) -> Any? {

    /**
     * The runtime type of p1 must match the cast in the chosen branch, or a ClassCastException is
     * thrown before any state changes. Some branches ignore p1 entirely (5, 13, 15, 19 and the
     * default branch). Every path that returns normally yields Unit, so callers cannot tell the
     * cases apart by the return value.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // Case 0 toggles the battery-station layer. The flag is stored before any layer
                // work, so it records the request even when the map, the camera target or the
                // layer manager is null and nothing is drawn.
                val showLayer = p1 as Boolean
                owner.showBatteryStations = showLayer
                if (!showLayer) {
                    // Switching off removes only LanraTec items from the OPERATION layer. Parking
                    // lots and any other item types in that layer stay on the map.
                    owner.layerManager?.removeItems(Layer.AreaType.OPERATION, LanraTec::class.java)
                } else {
                    // When there is no map or camera target, nothing is drawn and no fetch starts.
                    // Stations then appear only if the layer is toggled on again later.
                    owner.map?.cameraPosition()?.target?.let {
                        // Reuse the cached stations when the camera has not moved
                        if (owner.lanraTecCache.first == it) {
                            val stations = owner.lanraTecCache.second
                            owner.layerManager?.addItems(Layer.AreaType.OPERATION, stations)
                        } else {
                            owner.fetchBatteryStations(it)
                        }
                    }
                }
            }
            1 -> {
                // Case 1 is a generic request error handler. It always logs first. An ApiException
                // shows the server's error through showApiError with an empty second field. Any
                // other throwable, including network failures, shows the fixed message resource
                // with the flag set to true.
                val throwable = p1 as Throwable
                Logger.tree.logError(throwable)

                if (throwable is ApiException) {
                    (owner.view as MapFragment?)?.showApiError(
                        ApiErrorInfo(
                            throwable.apiError,
                            ""
                        )
                    )
                } else {
                    (owner.view as MapFragment?)?.showMessage(
                        2131952144,
                        true
                    )
                }
            }
            2 -> {
                // Case 2 receives a list of items for the OPERATION layer. A non-empty list is
                // added as-is, without first removing earlier items. An empty list adds nothing
                // and instead opens a dialog with a single neutral button.
                fun handleLayerItems(result: List<*>) {
                    if (result.isNotEmpty()) {
                        owner.layerManager?.addItems(Layer.AreaType.OPERATION, result)
                    } else {
                        (owner.view as MapFragment?)?.let {
                            // The dialog is built only while the fragment exists. requireContext
                            // throws IllegalStateException if the fragment is no longer attached
                            // to a context, so a late result after detach fails here.
                            Dialogs.create(
                                2131953325,
                                it.requireContext(),
                                2131953324
                            ).apply {
                                neutralBtnResId = 2131951963
                            }.show()
                        }
                    }
                }

                handleLayerItems(p1 as List<*>)
            }
            3 -> {
                // Case 3 stores insurance only when three conditions hold: the HTTP response is
                // successful, the body is non-null and data is non-null. Any other outcome returns
                // silently and leaves the previously stored insurance untouched, with no message
                // to the user.
                fun handleInsuranceResult(response: HttpResult<SingleResult<Insurance>?>) {
                    if (response.raw.isSuccessful) {
                        val result = response.body ?: return
                        owner.insurance = result.data ?: return
                    }
                }

                handleInsuranceResult(p1 as HttpResult<SingleResult<Insurance>?>)
            }
            4 -> {
                // Case 4 reacts to two session events. Any other SessionEvent value matches
                // neither branch and is ignored.
                fun handleSessionEvent(result: SessionEvent) {
                    when (result) {
                        SessionEvents.refreshRequested -> {
                            (owner.view as MapFragment?)?.let { fragment ->
                                if (fragment.isResumed && fragment.isVisible && fragment.view != null) {
                                    fragment.presenter.onSessionRefreshed()
                                }
                            }
                        }
                        SessionEvents.statusCheckRequested -> {
                            // A status check runs only for an active session and only when the
                            // fragment has no dialog showing. This keeps checkUserStatus from
                            // starting while another dialog is open. A null view also suppresses
                            // the check.
                            if (owner.userManager.sessionState.isActive()) {
                                (owner.view as MapFragment?)?.let { fragment ->
                                    val dialog = fragment.currentDialog
                                    if (dialog == null || !dialog.isShowing) {
                                        owner.checkUserStatus()
                                    }
                                }
                            }
                        }
                    }
                }
                handleSessionEvent(p1 as SessionEvent)
            }
            // Case 5 shows the same message resource as case 1's fallback but with the flag set to
            // false. The incoming value is ignored.
            5 -> {
                (owner.view as MapFragment?)?.showMessage(
                    2131952144,
                    false
                )
            }
            6 -> {
                // Case 6 combines payment and user status. Payment counts as fine only with
                // paymentErr 0 and paymentType other than 4. Registration counts only for
                // userStatus 1 or 5. For example, paymentErr 0 with paymentType 4 is treated as a
                // payment problem, and userStatus 2 is treated as unregistered.
                val check = p1 as Pair<UserPaymentStatus, UserStatus>
                val payment: UserPaymentStatus = check.first
                val status: UserStatus = check.second
                val paymentNoError =
                    payment.paymentErr == 0 && payment.paymentType != 4
                val userRegistered =
                    status.userStatus == 1 || status.userStatus == 5

                // At most one prompt is shown per call, and isAllowRideScooter decides which
                // problem wins. For example, a user who is allowed to ride but is both
                // unregistered and unpaid sees only the payment prompt. The same user with riding
                // not allowed sees only the registration prompt.
                if (status.isAllowRideScooter) {
                    if (!paymentNoError) {
                        owner.showPaymentRequired(payment)
                    } else if (!userRegistered) {
                        owner.showRegistrationRequired(status)
                    }
                } else if (!userRegistered) {
                    owner.showRegistrationRequired(status)
                } else if (!paymentNoError) {
                    owner.showPaymentRequired(payment)
                }

                val userManager = owner.userManager
                // The prompts above run even for logged-out users. Everything below (the sign-up
                // redirect, the tutorial pin and the plan check) requires a logged-in user.
                if (!userManager.isLoggedIn()) {
                    return Unit
                }

                val preferences = owner.preferences

                // Send registered users who have not finished sign-up back to the sign-up flow
                if (userRegistered) {
                    // The key is per user, and a missing userId falls back to "default_new_user",
                    // so all users without an id share one flag. The default is true, so a user
                    // with no stored value counts as signed up, and only an explicit false
                    // triggers the redirect.
                    val hasSignUpSuccess = preferences.sharedPreferences.getBoolean(
                        "user_has_sign_up_success_" + (userManager.userId ?: "default_new_user"),
                        true
                    )
                    // The redirect opens AuthenticationActivity in the REGISTRATION_COMPLETION
                    // flow. The method then returns even when the view is null, so neither the
                    // tutorial pin nor the plan request happens on this call.
                    if (!hasSignUpSuccess) {
                        (owner.view as MapFragment?)?.let { fragment ->
                            status.allowedVehicles
                            val intent = Intent(fragment.requireContext(), AuthenticationActivity::class.java)
                            intent.putExtra("key_sign_up_flow", SignUpFlow.REGISTRATION_COMPLETION)
                            fragment.startActivity(intent)
                        }
                        return Unit
                    }
                }

                // Any existing tutorial pin is stopped and removed, and the field is cleared,
                // before a new one may be created. The pin is therefore rebuilt at the latest
                // location and never duplicated.
                if (userRegistered) {
                    owner.layerManager?.takeIf { it.tutorialPin != null }?.let { manager ->
                        manager.tutorialPin?.let { pin ->
                            pin.stopAnimation()
                            pin.remove()
                        }
                        manager.tutorialPin = null
                    }

                    // The per-user flag defaults to false, and the pin is created only when it
                    // reads true and a map exists. With no last known location, the pin stays
                    // removed.
                    val hasSeenTutorial =
                        preferences.sharedPreferences.getBoolean(
                            "user_has_seen_tutorial_" + (userManager.userId ?: "default_new_user"),
                            false
                        )

                    if (hasSeenTutorial && owner.map != null) {
                        val location = owner.lastLocation
                        if (location != null) {
                            // The tutorialPin == null guard holds here, because the pin was
                            // cleared above. The marker gets z-index 2, so it draws above markers
                            // with a lower z-index.
                            val pinItem = TutorialPinItem(location.toLatLng())
                            owner.layerManager?.takeIf { it.tutorialPin == null }?.let { manager ->
                                val pin = manager.markerFactory.createMarker(
                                    manager.context,
                                    pinItem,
                                    null,
                                    null
                                )
                                pin.setZIndex(2f)
                                manager.tutorialPin = pin

                                val analytics = owner.analytics
                                // A display event for the tutorial pin is logged every time a pin
                                // is created, so repeated status checks log it repeatedly.
                                val bundle = BundleUtils.create(analytics, "view", "tutorial_pin")
                                bundle.putString("description", AnalyticsTarget.TUTORIAL_PIN_DISPLAY.description)
                                bundle.putString("action", AnalyticsAction.DISPLAY.rawValue)
                                EventLogger.log(analytics.eventTracker, "tutorial", bundle, 4)
                            }
                        }
                    }
                }

                // The recommended-plan request runs only for registered users whose payment is
                // fine and whose "is_chat_bot_clicked" flag is not set. A missing flag counts as
                // not clicked.
                if (userRegistered && paymentNoError &&
                    !preferences.sharedPreferences.getBoolean("is_chat_bot_clicked", false)
                ) {
                    // The cast assumes the repository is a UserRepositoryImpl and throws
                    // otherwise. The response is observed on the main thread, mapped and then
                    // filtered. Index 15 is passed in the same slot where the unpaid-records
                    // subscription below passes its success handler, so only plan results that
                    // pass the filter reach the snack bar.
                    val planStatus = (owner.userRepository as UserRepositoryImpl).api.getRecommendedPlanStatus()
                        .observeOn(MainThreadScheduler.get())
                        .doOnLifecycle(RecommendedPlanSubscribeAction.instance, EmptyFunctions.ACTION)
                        .map(RecommendedPlanFunctions.mapper)
                    owner.addDisposable(
                        RxSubscriptions.subscribe(
                            FilterMaybe(planStatus, RecommendedPlanFunctions.filter, 2),
                            SharedCallback(25),
                            MapPresenterCallback(owner, 15),
                            2
                        )
                    )
                }
            }
            7 -> {
                // Case 7 hides the loading indicator before showing the message, so the indicator
                // never stays visible behind the message. The throwable is logged last.
                val throwable = p1 as Throwable
                (owner.view as MapFragment?)?.hideLoading()
                (owner.view as MapFragment?)?.showMessage(
                    2131952144,
                    true
                )
                Logger.tree.logError(throwable)
            }
            8 -> {
                // Case 8 starts or clears the VIP on-sale countdown. An inactive discount is
                // treated as a countdown of 0, and the countdown is in seconds. For example, 90
                // becomes 90000 ms. A null discount or a null view returns before cancelTimer, so
                // any running timer is left alone in those cases.
                fun handleVipDiscountTimer(status: UserStatus) {
                    val vipDiscount = status.vipDiscount ?: return
                    var countdown: Int? = vipDiscount.countdown
                    if (!VipDiscountRules.isActive(status.vipDiscount)) {
                        countdown = null
                    }
                    val timeLeft = countdown ?: 0

                    val fragment = owner.view as MapFragment? ?: return
                    val source = vipDiscount.source
                    val secondsUnit = DurationUnit.SECONDS
                    val millis = timeLeft.toDuration(secondsUnit).inWholeMilliseconds

                    fragment.wemoPassOnSaleTimerView.cancelTimer()
                    // cancelTimer has already run, so an inactive discount or a zero countdown
                    // leaves the timer stopped. Only a positive duration starts a new
                    // OnSaleCountDownTimer.
                    if (millis > 0L) {
                        // Only the two return sources have a message. Any other source returns
                        // here after the cancel, so no timer starts and no analytics are logged.
                        val message = when (source) {
                            VipDiscount.Source.RETURN_SCOOTER -> fragment.getString(2131953912)
                            VipDiscount.Source.RETURN_DISCOUNT -> fragment.getString(2131953928)
                            else -> return
                        }
                        fragment.wemoPassOnSaleTimerView.setTimerMessage(message)

                        val timerView = fragment.wemoPassOnSaleTimerView
                        // totalMillis is set before the timer is built and started, and the timer
                        // is stored on the view so a later cancelTimer can stop it.
                        timerView.totalMillis = millis
                        val timer = OnSaleCountDownTimer(millis, timerView, 0)
                        timerView.countDownTimer = timer
                        timer.start()

                        fragment.wemoPassOnSaleTimerView.setOnPurchaseClickedListener(
                            MapFragmentClickListener(fragment, 0)
                        )

                        // The remaining time is read straight after start. A null value skips
                        // analytics. The conversion to whole seconds truncates, so for example
                        // 89999 ms is logged as a countdown of 89.
                        val remaining = fragment.wemoPassOnSaleTimerView.currentMillisUntilFinished
                        if (remaining != null) {
                            val remainingMillis = remaining.toLong()
                            val presenter = fragment.presenter
                            val remainingSeconds = remainingMillis.toDuration(DurationUnit.MILLISECONDS)
                                .toLong(secondsUnit).toInt()
                            val analytics = presenter.analytics
                            val bundle = BundleUtils.create(analytics, "view", "redirect")
                            bundle.putString("action", AnalyticsAction.DISPLAY.rawValue)
                            bundle.putInt("countdown", remainingSeconds)
                            bundle.putString(
                                "description",
                                AnalyticsTarget.DISPLAY_ON_SALE_TIMER_ON_MAP.description
                            )
                            EventLogger.log(analytics.eventTracker, "pass_redirect_after_ride", bundle, 4)
                        }
                    }
                }

                handleVipDiscountTimer(p1 as UserStatus)
            }
            9 -> {
                // Case 9 handles nearby-scooter results. The tracking block runs only while
                // hasTrackedNearbyScooters is false. The service-area check inside it needs four
                // things: hasScooter exactly false (null skips it), a known last location, a
                // non-null boundaryDistance and a layer manager.
                fun handleNearbyScooterResult(result: NearbyScooterResult) {
                    if (!owner.hasTrackedNearbyScooters) {
                        val hasNearbyScooter = result.hasScooter
                        val userLatLng = owner.lastLocation?.toLatLng()

                        if (hasNearbyScooter == false && userLatLng != null) {
                            val tolerance = result.boundaryDistance
                            if (tolerance != null) {
                                // This is a point-in-polygon test over every polygon of
                                // "default-area-layer" in the OPERATION group. The loop keeps
                                // going after a match. A missing manager, group or layer yields
                                // false.
                                val isInsideArea = owner.layerManager?.let { manager ->
                                    val areaLayer = (manager.areaLayers[Layer.AreaType.OPERATION] as AreaLayerGroup?)
                                        ?.layersById?.get("default-area-layer") as AreaLayer?
                                    var contains = false
                                    if (areaLayer != null) {
                                        for (polygon in areaLayer.polygons as ArrayList<MapPolygon>) {
                                            if (PolygonUtils.containsLocation(userLatLng, polygon.points, true)) {
                                                contains = true
                                            }
                                        }
                                    }
                                    contains
                                } ?: false

                                // A user inside a polygon counts as in the service area directly.
                                // Otherwise the user counts as in the area only when within
                                // boundaryDistance metres of some polygon edge.
                                val isInServiceArea = if (!isInsideArea) {
                                    owner.layerManager?.let { manager ->
                                        val areaLayer = (manager.areaLayers[Layer.AreaType.OPERATION] as AreaLayerGroup?)
                                            ?.layersById?.get("default-area-layer") as AreaLayer?
                                        var nearEdge = false
                                        if (areaLayer != null) {
                                            for (polygon in areaLayer.polygons as ArrayList<MapPolygon>) {
                                                // The vertices are read as Google Maps LatLng
                                                // values. The tolerance is converted to a central
                                                // angle by dividing by the radius and then to a
                                                // haversine value. For example, 50 m gives an angle
                                                // of about 7.85e-6 rad and a haversine of about
                                                // 1.54e-11.
                                                val vertices = polygon.points as List<com.google.android.gms.maps.model.LatLng>
                                                val toleranceMeters = tolerance.toDouble()
                                                var edgeIndex = -1
                                                // Looks for a polygon edge within the tolerance distance of the user,
                                                // comparing haversines on a sphere of the earth's mean radius
                                                if (vertices.size != 0) {
                                                    val sinHalfAngle = Math.sin(toleranceMeters / 6.371009E06 * 0.5)
                                                    val toleranceHav = sinHalfAngle * sinHalfAngle
                                                    val pointLat = Math.toRadians(userLatLng.latitude)
                                                    val pointLng = Math.toRadians(userLatLng.longitude)
                                                    val firstVertex = vertices[0]
                                                    var prevLat = Math.toRadians(firstVertex.latitude)
                                                    var prevLng = Math.toRadians(firstVertex.longitude)
                                                    var segmentIndex = 0
                                                    // The first iteration pairs vertex 0 with itself.
                                                    // After that, each vertex is tested as the end of a
                                                    // segment that starts at the previous one, so only
                                                    // consecutive entries in points form segments.
                                                    for (vertex in vertices) {
                                                        val curLat = Math.toRadians(vertex.latitude)
                                                        val curLng = Math.toRadians(vertex.longitude)
                                                        val havToPrev = GeoMath.havDistance(
                                                            prevLat,
                                                            pointLat,
                                                            prevLng - pointLng
                                                        )
                                                        // If either endpoint of the segment lies within
                                                        // tolerance, both nested tests are skipped and
                                                        // control reaches the hit below. Writing the test as
                                                        // !(x <= t) also treats a NaN distance as not within
                                                        // tolerance.
                                                        if (!(havToPrev <= toleranceHav)) {
                                                            val havToCur = GeoMath.havDistance(
                                                                curLat,
                                                                pointLat,
                                                                curLng - pointLng
                                                            )
                                                            if (!(havToCur <= toleranceHav)) {
                                                                // The next lines place the previous vertex at the
                                                                // origin and project the user point and the current
                                                                // vertex into that frame. crossRatio is then the
                                                                // sine of the angle between the two directions. If
                                                                // either vector has zero length, the ratio is set to
                                                                // 1, so the cross-track distance equals the distance
                                                                // to the previous vertex.
                                                                val sinPrevLat = Math.sin(prevLat)
                                                                val cosCurLat = Math.cos(curLat)
                                                                val cosPointLat = Math.cos(pointLat)
                                                                val dLngPoint = pointLng - prevLng
                                                                val dLngCur = curLng - prevLng
                                                                val pointX = Math.sin(dLngPoint) * cosPointLat
                                                                val curX = Math.sin(dLngCur) * cosCurLat
                                                                val sinDLatPoint = Math.sin(pointLat - prevLat)
                                                                val twoSinPrevLat = sinPrevLat * 2.0
                                                                val sinHalfDLngPoint = Math.sin(dLngPoint * 0.5)
                                                                val pointY = sinHalfDLngPoint * sinHalfDLngPoint *
                                                                    (cosPointLat * twoSinPrevLat) + sinDLatPoint
                                                                val sinDLatCur = Math.sin(curLat - prevLat)
                                                                val sinHalfDLngCur = Math.sin(dLngCur * 0.5)
                                                                val curY = sinHalfDLngCur * sinHalfDLngCur *
                                                                    (twoSinPrevLat * cosCurLat) + sinDLatCur
                                                                val normProduct = (curY * curY + curX * curX) *
                                                                    (pointY * pointY + pointX * pointX)
                                                                val crossRatio = if (normProduct <= 0.0) 1.0
                                                                else (pointX * curY - pointY * curX) / Math.sqrt(normProduct)
                                                                // crossTerm is the sine of the cross-track distance
                                                                // to the great circle through the segment. The
                                                                // haversine is formed as sin²/(2(1+cos)) instead of
                                                                // (1−cos)/2, which avoids cancellation for the very
                                                                // small angles that metre-scale tolerances produce.
                                                                val crossTerm = Math.sqrt((1.0 - havToPrev) * havToPrev) *
                                                                    2.0 * crossRatio
                                                                val crossSquared = crossTerm * crossTerm
                                                                val havCrossTrack = crossSquared /
                                                                    (Math.sqrt(1.0 - crossSquared) + 1.0) * 0.5
                                                                // The point is farther from the segment's great
                                                                // circle than the tolerance, so this segment cannot
                                                                // match. The previous vertex moves forward before
                                                                // the next iteration.
                                                                if (havCrossTrack > toleranceHav) {
                                                                    segmentIndex++
                                                                    prevLat = curLat
                                                                    prevLng = curLng
                                                                    continue
                                                                }
                                                                val havSegment = GeoMath.havDistance(
                                                                    prevLat,
                                                                    curLat,
                                                                    prevLng - curLng
                                                                )
                                                                // havLimit is the haversine of the hypotenuse of a
                                                                // right spherical triangle whose legs are the
                                                                // segment and the cross-track distance. If either
                                                                // endpoint is farther away than this, the foot of
                                                                // the perpendicular falls outside the segment.
                                                                val havLimit = (1.0 - havSegment * 2.0) * havCrossTrack +
                                                                    havSegment
                                                                if (havToPrev > havLimit || havToCur > havLimit) {
                                                                    segmentIndex++
                                                                    prevLat = curLat
                                                                    prevLng = curLng
                                                                    continue
                                                                }
                                                                // When havSegment is 0.74 or more (arcs longer than
                                                                // roughly 119 degrees), the endpoint test alone
                                                                // cannot place the foot between the ends. An extra
                                                                // check on the along-track terms from both ends
                                                                // decides instead.
                                                                if (!(havSegment < 0.74)) {
                                                                    val denominator = 1.0 - havCrossTrack * 2.0
                                                                    val ratioPrev = (havToPrev - havCrossTrack) / denominator
                                                                    val ratioCur = (havToCur - havCrossTrack) / denominator
                                                                    val sqrtPrev = Math.sqrt((1.0 - ratioPrev) * ratioPrev)
                                                                    val sqrtCur = Math.sqrt((1.0 - ratioCur) * ratioCur)
                                                                    if (!((sqrtPrev + sqrtCur -
                                                                            (sqrtCur * ratioPrev + sqrtPrev * ratioCur) * 2.0) *
                                                                            2.0 > 0.0)
                                                                    ) {
                                                                        segmentIndex++
                                                                        prevLat = curLat
                                                                        prevLng = curLng
                                                                        continue
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reaching here means a hit on the segment that ends
                                                        // at this vertex. segmentIndex equals the vertex
                                                        // index, so decrementing it gives the segment's
                                                        // start. For example, a hit at vertex 3 gives
                                                        // edgeIndex 2, and a hit at vertex 0 gives -1, which
                                                        // is clamped to 0.
                                                        segmentIndex--
                                                        edgeIndex = Math.max(0, segmentIndex)
                                                        break
                                                    }
                                                }
                                                if (edgeIndex >= 0) {
                                                    nearEdge = true
                                                }
                                            }
                                        }
                                        nearEdge
                                    } ?: false
                                } else {
                                    true
                                }
                                // isInServiceArea is written only in this branch. When scooters
                                // were found, the location is unknown or boundaryDistance is null,
                                // the earlier value stays.
                                owner.scooterSearchState.isInServiceArea = isInServiceArea
                            }
                        }

                        // A null hasScooter is logged as "F". The tracked flag is set after
                        // logging whichever branch ran, so this event is sent once until the flag
                        // is cleared again.
                        val hasScooter = result.hasScooter ?: false
                        val analytics = owner.analytics
                        val json = JSONObject()
                        json.put("scooter", if (hasScooter) "T" else "F")
                        RbEvents.log(analytics.rbClient, "RB_map_scooter", json, 4)
                        owner.hasTrackedNearbyScooters = true
                    }

                    // Selection reconciliation runs on every result, not only the first. A
                    // selected scooter is reselected only if its id is still among the nearby
                    // scooters, and otherwise its info is closed. No selection, or a selected item
                    // that is not a Scooter, resets the selection. Without a layer manager,
                    // nothing happens.
                    val nearbyScooters = result.scooters
                    val manager = owner.layerManager ?: return
                    val selectedScooter = manager.selectedItem?.item as? Scooter

                    when (selectedScooter) {
                        null -> {
                            owner.resetSelection()
                        }
                        else -> {
                            if (nearbyScooters.any { it.id == selectedScooter.id }) {
                                owner.selectScooter(selectedScooter)
                            } else {
                                owner.closeScooterInfo()
                            }
                        }
                    }
                }

                handleNearbyScooterResult(p1 as NearbyScooterResult)
            }
            10 -> {
                // Case 10 mirrors the optional reservation into landalioUiState, setting both the
                // presence flag and the value, and clears the reservation when it is empty. Each
                // call with a RENT_UNPAID reservation starts a fresh load of unpaid records.
                // Errors go to recordRxError and results go to showUnpaidScreen.
                fun handleLandalioReservation(result: Optional<LandalioReservation>) {
                    owner.landalioUiState.update {
                        it.copy(
                            hasReservation = result.isPresent,
                            reservation = result.orElse(null)
                        )
                    }

                    val reservation = result.orElse(null)

                    if (reservation != null && reservation.status == LandalioStatus.RENT_UNPAID) {
                        val disposable = RxSubscriptions.subscribe(
                            owner.loadUnpaidRecords(),
                            owner::recordRxError,
                            owner::showUnpaidScreen,
                            2
                        )

                        owner.addDisposable(disposable)
                    }
                }

                handleLandalioReservation(p1 as Optional<LandalioReservation>)
            }
            11 -> {
                // Case 11 logs first and then shows the shared message resource with the flag set
                // to false.
                val throwable = p1 as Throwable
                Logger.tree.logError(throwable)
                (owner.view as MapFragment?)?.showMessage(
                    2131952144,
                    false
                )
            }
            12 -> {
                // Case 12 replaces the parking lots. Existing ParkingLot items are removed before
                // showParkingLots draws the new list, so lots are not doubled. A failed response
                // or a null body keeps both the stored list and the drawn lots.
                fun handleParkingLotResult(response: HttpResult<ListResult<ParkingLot>>) {
                    if (response.raw.isSuccessful) {
                        response.body?.let { result ->
                            val data = result.data
                            owner.parkingLots = data
                            owner.layerManager?.removeItems(Layer.AreaType.OPERATION, ParkingLot::class.java)
                            owner.showParkingLots(data)
                        }
                    }
                }

                handleParkingLotResult(p1 as HttpResult<ListResult<ParkingLot>>)
            }
            13 -> {
                // Case 13 ignores its input and continues straight to renting.
                owner.proceedToRent()
            }
            14 -> {
                // Case 14 checks the rejection reasons before renting. An UNPAID_FINE reason
                // blocks the rent: it dismisses the bottom sheet, may show a dialog and always
                // shows a warning snack bar. With no such reason, renting proceeds. Other reason
                // types alone never block here.
                fun handleCancelledFinePayment(list: List<UserRejectReason>) {
                    val reason = list.find { rejectReason ->
                        rejectReason.type == UserRejectReason.RejectType.UNPAID_FINE.type
                    }

                    if (reason != null) {
                        (owner.view as MapFragment?)?.dismissBottomSheet()
                        (owner.view as MapFragment?)?.let { fragment ->
                            val activity = fragment.requireActivity() as? MainActivity
                            // The unpaid fine dialog is shown only once per activity
                            if (activity?.hasShownUnpaidFineDialog == false) {
                                // The dialog appears only when the host is a MainActivity whose
                                // flag is still false. A different activity makes the null-safe
                                // comparison false, so no dialog appears, but the snack bar still
                                // does.
                                Dialogs.create(
                                    2131953144,
                                    fragment.requireContext(),
                                    2131953143
                                ).apply {
                                    cancelable = true
                                    positiveBtnResId = 2131953137
                                    neutralBtnResId = 2131953138
                                    positiveBtnListener = MapFragmentDialogListener(fragment, 2)
                                }.show()

                                (fragment.requireActivity() as? MainActivity)?.let {
                                    it.hasShownUnpaidFineDialog = true
                                }
                            }
                        }
                        (owner.view as MapFragment?)?.showSnackBar(
                            2131953141,
                            SnackBarType.WARNING
                        )
                    } else {
                        owner.proceedToRent()
                    }
                }

                handleCancelledFinePayment(p1 as List<UserRejectReason>)
            }
            15 -> {
                // Case 15 is the success handler for the recommended-plan request started in case
                // 6. It only shows a normal snack bar.
                fun handleRecommendedPlanStatus() {
                    (owner.view as MapFragment?)?.showSnackBar(
                        2131951858,
                        SnackBarType.NORMAL
                    )
                }

                handleRecommendedPlanStatus()
            }
            16 -> {
                // Case 16 hides the loading indicator, logs the error and dismisses the ride
                // safety notification, so a failed request clears any notification already shown.
                fun handleRideSafetyNotificationError(throwable: Throwable) {
                    (owner.view as MapFragment?)?.hideLoading()
                    Logger.tree.logError(throwable)
                    owner.dismissRideSafetyNotification()
                }

                handleRideSafetyNotificationError(p1 as Throwable)
            }
            17 -> {
                // Case 17 shows a ride safety notification unless the same maintenanceId is
                // already stored and was clicked. A stored entry with a null id never matches, so
                // such notifications always show.
                fun handleRideSafetyNotification(response: HttpResult<SingleResult<RideSafetyNotification>>) {
                    (owner.view as MapFragment?)?.hideLoading()
                    if (response.raw.isSuccessful) {
                        val data =
                            response.body?.data ?: return

                        val notificationId = data.maintenanceId
                        val preferences = owner.preferences
                        val savedNotification = preferences.getRideSafetyNotification()

                        // Skip a notification the user has already clicked
                        if (savedNotification != null) {
                            val savedId = savedNotification.maintenanceId
                            if (savedId != null && savedId == notificationId && savedNotification.isClick) {
                                return
                            }
                        }

                        // The UI state is updated before the snack bar. The snack bar is shown
                        // only when a view exists and snackBarType is non-null, and the state
                        // change happens either way.
                        owner.mapUiState.update {
                            it.copy(
                                rideSafetyNotification = data
                            )
                        }

                        (owner.view as MapFragment?)?.let { fragment ->
                            val messageType = data.snackBarType
                            if (messageType != null) {
                                val snackBar = fragment.mainPageTopSnackBar
                                snackBar.setType(messageType)
                                snackBar.setMessage(data.body)
                                snackBar.show(true)
                            }
                        }

                        // The new notification replaces the stored entry, including its click
                        // state. The write uses apply, so it is asynchronous, and it happens even
                        // when no view was available.
                        val json = preferences.jsonConverter.toJson(data)
                        val editor = preferences.sharedPreferences.edit()
                        editor.putString("ride-safety-notification", json)
                        editor.apply()
                    } else {
                        // On failure, the error body is parsed into an ErrorResponse. Only the
                        // types NOT_FOUND and RENTID_NOT_FOUND dismiss the notification. Other
                        // types, or a missing error body, leave it in place.
                        val errorBody = response.errorBody

                        when (errorBody) {
                            null -> return
                            else -> {
                                val json = errorBody.string()
                                val error =
                                    ErrorResponse.jsonToErrorResponse(owner.jsonParser, json).error
                                val message = error?.type

                                if (message == "NOT_FOUND" || message == "RENTID_NOT_FOUND") {
                                    owner.dismissRideSafetyNotification()
                                }
                            }
                        }
                    }
                }

                handleRideSafetyNotification(p1 as HttpResult<SingleResult<RideSafetyNotification>>)
            }
            18 -> {
                // Case 18 hides the loading indicator and logs the error without showing anything
                // to the user.
                fun handleRequestError(throwable: Throwable) {
                    (owner.view as MapFragment?)?.hideLoading()
                    Logger.tree.logError(throwable)
                }

                handleRequestError(p1 as Throwable)
            }
            19 -> {
                // Case 19 ignores its input and clears the current selection.
                owner.resetSelection()
            }
            20 -> {
                // Case 20 handles a failed scooter info request. It hides loading, shows a
                // message, closes the scooter info and then logs.
                fun handleScooterInfoError(throwable: Throwable) {
                    (owner.view as MapFragment?)?.hideLoading()
                    (owner.view as MapFragment?)?.showMessage(
                        2131952076,
                        false
                    )
                    owner.closeScooterInfo()
                    Logger.tree.logError(throwable)
                }

                handleScooterInfoError(p1 as Throwable)
            }
            21 -> {
                // Case 21 checks the scooter's parking lot in a fixed order: about to close, then
                // closed, then abnormal. The first match wins. A scooter without a parking lot
                // returns right after loading is hidden, so no info is shown.
                fun handleShowScooterEntrance(scooter: Scooter) {
                    (owner.view as MapFragment?)?.hideLoading()
                    val parkingLot = scooter.parkingLot ?: return
                    when {
                        // For a lot about to close, the instant slide's label is restyled if that
                        // sheet exists. A non-cancelable warning dialog shows the lot's hours for
                        // today, and its positive button goes to DialogActionListener with the
                        // scooter. The lots are then refetched.
                        parkingLot.isParkingLotAboutToClose -> {
                            (owner.view as MapFragment?)?.let { fragment ->
                                val scooterInstantSlide =
                                    fragment.slidingUpPanel.sheets.findSheet(
                                        ParkingLocationInstantSlide::class.java
                                    ) as ParkingLocationInstantSlide?

                                scooterInstantSlide?.apply {
                                    parkingLotOpenCloseTextViewLabel.text =
                                        this.context.getString(2131952743)

                                    parkingLotOpenCloseTextViewLabel.setBackgroundColor(
                                        ColorCompat.getColor(
                                            this.context,
                                            2131100542
                                        )
                                    )
                                }
                            }

                            (owner.view as MapFragment?)?.let { fragment ->
                                fragment.context?.let { context ->
                                    val message = fragment.getString(
                                        2131952735
                                    ) + "\n" + scooter.parkingLot?.todayRegularTimeText

                                    WemoDialog(
                                        context,
                                        DialogStyle.WARNING
                                    ).apply {
                                        setTitle(context.getString(2131952738))
                                        setMessage(message, false)
                                        neutralBtnResId = 2131951963
                                        positiveBtnListener = DialogActionListener(20, fragment, scooter)
                                        cancelable = false
                                    }.show()
                                }
                            }
                            owner.fetchParkingLots(scooter.latLng)
                        }
                        // Closed and abnormal lots each show their own panel state and alert and
                        // then refetch parking lots near the scooter. Only a lot that is open and
                        // normal reaches showScooterInfo.
                        parkingLot.isParkingLotClosed -> {
                            (owner.view as MapFragment?)?.showParkingLotClosed()
                            (owner.view as MapFragment?)?.showAlert(
                                2131952744,
                                2131952736
                            )
                            owner.fetchParkingLots(scooter.latLng)
                        }
                        parkingLot.isAbnormal -> {
                            (owner.view as MapFragment?)?.showParkingLotAbnormal()
                            (owner.view as MapFragment?)?.showAlert(
                                2131953739,
                                2131953660
                            )
                            owner.fetchParkingLots(scooter.latLng)
                        }
                        else -> {
                            owner.showScooterInfo(scooter)
                        }
                    }
                }

                handleShowScooterEntrance(p1 as Scooter)
            }
            22 -> {
                // Case 22 handles key page info errors. The log is tagged "startKeyPageInfo". A
                // SocketTimeoutException gets its own message resource, and every other error gets
                // the shared one.
                fun handleRxError(throwable: Throwable) {
                    val tree = Logger.tree
                    tree.logErrorWithMessage(
                        throwable,
                        "startKeyPageInfo"
                    )
                    tree.logMessage("Error Occurred.")

                    if (throwable is SocketTimeoutException) {
                        (owner.view as MapFragment?)?.showMessage(
                            2131952067,
                            true
                        )
                    } else {
                        (owner.view as MapFragment?)?.showMessage(
                            2131952144,
                            true
                        )
                    }
                }

                handleRxError(p1 as Throwable)
            }
            23 -> {
                // Case 23 handles a key page update. A successful result requires non-null info,
                // because the !! operators throw otherwise. The rented scooter is copied with the
                // new position, battery and distance values only if one exists. Battery values are
                // truncated by toInt.
                val result = p1 as Triplet<Boolean, KeyPageInfo?, com.lanvoza.model.domain.Error?>
                val successful = result.first
                val keyPageInfo = result.second
                val error = result.third

                if (successful) {
                    // Refresh the rented scooter with the latest key page values
                    val rentManager = owner.rentManager
                    rentManager.scooter = rentManager.scooter?.let {
                        it.copy(
                            scooterGroupId = keyPageInfo!!.scooterGroupId,
                            batPercent = keyPageInfo._batPercent.toInt(),
                            alteredBatPercent = keyPageInfo._alteredBatPercent?.toInt(),
                            lat = keyPageInfo.lat,
                            lng = keyPageInfo.lng,
                            distanceRemaining = keyPageInfo._distanceRemaining.toDouble(),
                            alteredDistance = keyPageInfo._alteredDistance?.toDouble(),
                            userBatSwap = keyPageInfo.userBatSwap
                        )
                    }

                    // The music status is logged at most once, the first time time exceeds 60,
                    // because the flag is set before the event. For example, updates at 30 and
                    // then 61 log once, at 61.
                    val timeLapse = keyPageInfo!!.time.toInt()

                    // Report once whether music is playing after the first minute of the rental
                    if (!owner.hasLoggedMusicStatus && timeLapse > 60) {
                        owner.hasLoggedMusicStatus = true
                        val isMusicPlaying = owner.audioService.audioManager.value.isMusicActive
                        val analytics = owner.analytics
                        val bundle = BundleUtils.create(analytics, "view", "key_page")
                        val target = AnalyticsTarget.AUDIO_PLAYING_STATUS_RENTED_AFTER_1MIN
                        bundle.putString("description", target.description)
                        BundleUtils.putAction(AnalyticsAction.PLAY, bundle, "action", target, "object")
                        bundle.putBoolean("type", isMusicPlaying)
                        EventLogger.log(analytics.eventTracker, "find_wemo", bundle, 4)
                    }

                    // Without a rented scooter, processing stops after the analytics. The UI
                    // state, the panel and the refetches are all skipped.
                    val scooter = owner.rentManager.scooter ?: return Unit

                    owner.mapUiState.update {
                        it.copy(
                            keyPageScooter = scooter,
                            keyPageInfo = keyPageInfo
                        )
                    }

                    // The key page panel is built only once, guarded by isKeyPageShown. A time of
                    // 0 sets panel state 3 without riding controls, and any other time shows the
                    // controls first. The sheets are cleared, so the key page sheet is the only
                    // one.
                    if (!owner.isKeyPageShown) {
                        (owner.view as MapFragment?)?.let { fragment ->
                            if (keyPageInfo.time.toInt() == 0) {
                                fragment.setPanelState(3)
                            } else {
                                fragment.showRidingControls(true)
                                fragment.setPanelState(3)
                            }

                            fragment.setPanelPeekHeight(
                                fragment.resources.getDimensionPixelOffset(
                                    2131165293
                                )
                            )

                            fragment.slidingUpPanel.clearSheets()

                            val panel = fragment.slidingUpPanel
                            val listener = MapKeyPageInfoListener(fragment)
                            val sheets = panel.sheets
                            val context = sheets.context
                            val actionView = KeyPageActionView(context, null)
                            val infoView = KeyPageInfoView(context, null)
                            infoView.setKeyPageInfoListener(listener)
                            sheets.addSheet(
                                PanelSheet(
                                    "key-page-info",
                                    actionView,
                                    infoView
                                )
                            )
                        }

                        (owner.view as MapFragment?)?.setFloatingButtonsVisible(false)

                        (owner.view as MapFragment?)?.moveCamera(
                            keyPageInfo.latLng,
                            owner.keyPageZoom()
                        )

                        owner.isKeyPageShown = true
                    }

                    // Every successful update refetches nearby scooters, parking lots and battery
                    // stations at the refreshed scooter position. The nearby-scooter callback uses
                    // index 26, which resets the selection through the default branch.
                    owner.rentManager.scooter?.also { newScooter ->
                        owner.fetchNearbyScooters(newScooter.latLng, MapPresenterCallback(owner, 26))
                        owner.fetchParkingLots(newScooter.latLng)
                        owner.fetchBatteryStations(newScooter.latLng)
                    }
                } else if (error != null) {
                    if (error.isTokenExpired) return Unit
                    if (error.type == "No scooter rented.") {
                        owner.handleNoScooterRented()
                        return Unit
                    }
                    if (error.shouldUseLocalResourceString()) {
                        (owner.view as MapFragment?)?.showMessage(
                            error.stringResource,
                            true
                        )
                    } else {
                        (owner.view as MapFragment?)?.showMessageText(
                            error.type
                        )
                    }
                }
            }
            24 -> {
                // Case 24 marks the key page as failed in mapUiState, so the UI can react to it,
                // and logs the throwable.
                fun handleRentTimeOutRx(throwable: Throwable) {
                    owner.mapUiState.update {
                        it.copy(
                            hasKeyPageError = true
                        )
                    }
                    Logger.tree.logError(throwable)
                }

                handleRentTimeOutRx(p1 as Throwable)
            }
            25 -> {
                // Case 25 starts renting in every case. A true input first turns off
                // "show_confirm_renting2", asynchronously through apply, before startRenting runs.
                val isCheckRide = p1 as Boolean

                if (isCheckRide) {
                    val editor = owner.preferences.sharedPreferences.edit()
                    editor.putBoolean("show_confirm_renting2", false)
                    editor.apply()
                }

                owner.startRenting()
            }
            else -> {
                owner.resetSelection()
            }
        }

        return Unit
    }
}
