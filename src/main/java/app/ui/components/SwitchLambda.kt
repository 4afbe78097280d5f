/*
 * Packs many unrelated callbacks into one Function1, where caseId is fixed at construction and
 * picks the body that runs when invoke is called with a single value. Each body casts receiver and
 * argument, both captured at construction, and param1, supplied at call time, to the types that
 * case expects. A SwitchLambda built with values of the wrong types therefore fails with
 * ClassCastException only when it is invoked. Most cases update presenters, fragments, navigation
 * graphs or analytics and return Unit; case 2 returns a FrameLayout and the fallback case returns
 * an EffectDisposer. The reservation handler behind case 19 builds a further SwitchLambda with
 * case 20 to receive the walking-route response, so those two cases form one chain.
 */
package app.ui.components

import analytics.BannerType
import analytics.EventAction
import analytics.EventDescription
import app.analytics.events.EventLogger
import analyticslog.EventLogging
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.viewModelScope
import api.ApiResponse
import background.BackgroundSchedulers
import basescreens.BaseActivity
import bridge.ResultStatus
import carkeypage.CarKeyPageContent
import carkeypage.CarKeyPageViewModel
import carkeypage.KeyAction
import carselect.CarSelectionViewModel
import clicks.DialogClickListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.lanvoza.WemoApplication
import com.lanvoza.invitefriend.InviteFriendActivity
import com.lanvoza.jsbridge.model.JsBridgeResponse
import com.lanvoza.jsbridge.model.JsBridgeResponseData
import com.lanvoza.model.domain.LanraTec
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.ExchangeAccessTokenResult
import com.lanvoza.model.domain.Game
import com.lanvoza.model.domain.Insurance
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PathPolyline
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.domain.PointProductCategory
import com.lanvoza.model.domain.PopupNews
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.RewardCampaignConfig
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.ScooterStyles
import com.lanvoza.model.domain.PelveVoPageInfo
import com.lanvoza.model.domain.UserRentInfo
import com.lanvoza.model.domain.WordPressPost
import com.lanvoza.model.domain.landalio.LandalioRedeemResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity
import com.lanvoza.view.widget.CollapsedCountdownTimerLayout
import com.lanvoza.webview.WebViewActivity
import com.lanvoza.webview.WemoWebView
import com.lanvoza.webview.bridge.BridgeWebViewActivity
import components.ScreenContent
import components.UrlHandlerAdapter
import composeblock.ComposableBlock
import consumers.LayerConsumer
import core.ApplicationHolder
import coroutinebuilders.CoroutineBuilders
import coroutines.FlowLaunch
import countdown.ReservationCountDownTimer
import data.ApiConstants
import data.ApiRepository
import databinding.WebViewBinding
import dialogprops.DialogSettings
import dialogs.DialogHolder
import effects.EffectDisposer
import flowops.FlowTransform
import form.FormViewModel
import form.SubmitValueTask
import helpers.ErrorParser
import helpers.IntervalFlow
import helpers.PolylineDecodeTask
import input.TextResult
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.Locale
import json.JsonMapper
import keypage.KeyPageViewModel
import launchers.IntentLauncher
import locale.LocaleHolder
import logging.Logger
import app.map.DistanceMarkerDrawer
import app.map.MapFragment
import app.map.MapPresenter
import app.map.NavigationTarget
import app.map.ScooterInfoState
import mainmap.StationsSnapshot
import mainthread.MainThreadScheduler
import mapdialogs.GameResultDialog
import mapdialogs.GateLessParkingLotDialog
import mapdialogs.GatedParkingLotDialog
import maplayer.MapLayerManager
import mapmodel.BoundsBuilder
import mapmodel.MapMarker
import navgraph.NavGraphScope
import navgraph.NavHostHandle
import navspec.DeeplinkAction
import navspec.SpecLambda
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import placement.MeasureContext
import placement.PlacedItem
import placement.PlacementArea
import pointhost.PointHostFragment
import app.point.detail.CategoryPageListener
import pointstore.CategoryTabConfigurer
import app.point.detail.DeferredLayoutListener
import app.point.detail.FeatureQuestPagerAdapter
import pointstore.ProductCategoryFragment
import pointstore.ProductCategoryPresenter
import pointstore.ProductDetailFragment
import pointstore.ProductDetailPresenter
import pointstore.ProductDetailView
import app.mqtt2.PowerError
import receiptui.ReceiptInfoPresenter
import receiptui.ReceiptInfoView
import remoteconfig.RemoteConfigValues
import rx.DisposeHelper
import rxfunctions.RxCallbacks
import rxsources.CallableSource
import screencontent.HomeScreenContent
import screencontent.HomeScreenState
import screencontent.RouteContent
import screencontent.TutorialContent
import scootersearch.ScooterSearchResult
import shared.SharedHelpers
import app.scooter.ui.SheetStateCallback
import snackbar.SnackBarStyle
import state.MutableValue
import tabs.TabPagerMediator
import tasks.PanelRunnable
import textcompat.HtmlApi24
import textmovement.LinkMovement
import timing.TickerFlow
import uikit.CachedFiles
import uikit.NavArguments
import app.core2.NavigationRoutesKt
import app.util.BottomSheetUtils
import util.BundleUtils
import app.util.CameraUpdates
import util.DateFormatting
import app.util.DisposableSubscriber
import util.DisposableUtils
import app.util.LoadingDialogUtils
import app.util.ProgressDialogUtils
import util.WebViewClients
import lambdaset.InviteInfoContent
import lambdaset.MergedLambda

/**
 * caseId selects the branch in invoke, while receiver and argument are the values that branch
 * closes over. Their required types differ from case to case: case 19 needs a MapPresenter and a
 * UserRentInfo, case 1 a WebViewBinding and a WebViewActivity. Cases 7, 11, 23 and 27 instead
 * receive a NavGraphScope as param1 and register routes on it.
 */
class SwitchLambda(val caseId: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {

    // Applies the reservation details once the insurance request has finished.
    private fun handleReservationInsurance(param1: Any?): Any? {
        // param1 is the insurance API response. A failed HTTP response leaves presenter.insurance
        // as it was instead of clearing it, while a successful response with a null body sets it
        // to null. Either way the reservation is applied afterwards.
        val response = param1 as ApiResponse<*>
        val presenter = receiver as MapPresenter
        if (response.rawResponse.isSuccessful) {
            val result = response.body as SingleResult<*>?
            presenter.insurance = if (result != null) result.data as Insurance? else null
        }
        // Without a scooter in the rent info the method returns at once, so there is no camera
        // move, no countdown and no direction request. The reservation request and polling
        // subscriptions disposed at the end of this method are then left running.
        val rentInfo = argument as UserRentInfo
        val scooter = rentInfo.scooter ?: return Unit
        val scooterInfoState = presenter.scooterInfoState
        // Compare-and-set retry loop: it copies the current ScooterInfoState with the new scooter
        // and writes it only if no other writer replaced the value in between. Otherwise it reads
        // the state again and retries, so a concurrent update to another field is not lost.
        while (true) {
            val current = scooterInfoState.value
            val updated = (current as ScooterInfoState).copy(scooter = scooter)
            if (scooterInfoState.compareAndSet(current, updated)) {
                break
            }
        }
        // Picks the first pricing plan whose id equals rentInfo.pricingPlanId. A scooter without
        // pricing, or with no matching id, leaves the presenter's current plan selection
        // untouched.
        val pricingPlans = scooter.pricing?.pricingPlans
        if (pricingPlans != null) {
            var plan: PricingPlan? = null
            for (candidate in pricingPlans) {
                if (candidate.id == rentInfo.pricingPlanId) {
                    plan = candidate
                    break
                }
            }
            if (plan != null) {
                presenter.selectPricingPlan(plan)
            }
        }
        // Each view step re-reads presenter.view and null-checks it. If the fragment goes away
        // midway, the remaining UI calls are skipped while presenter and layer state are still
        // updated.
        val view2 = presenter.view as NavigationTarget?
        if (view2 != null) {
            (view2 as MapFragment).setReserveMode(false)
        }
        val view3 = presenter.view as NavigationTarget?
        if (view3 != null) {
            val latLng = scooter.latLng
            val zoom = presenter.currentZoom()
            (view3 as MapFragment).moveCamera(latLng, zoom)
        }
        val view4 = presenter.view as NavigationTarget?
        val userStatus = presenter.userStatus
        val rentManager = presenter.rentManager
        if (view4 != null) {
            val locationEnabled = userStatus.isLocationEnabled()
            // The WeMo flag passed to showScooterInfo is true only when the rent manager has a
            // reservation and its current agent reports isWeMo; with no reservation it is false
            // even for a WeMo agent.
            val reservedAgent = if (rentManager.hasReservation()) rentManager.currentAgent() else null
            val weMoAgent = reservedAgent != null && reservedAgent.isWeMo()
            (view4 as MapFragment).showScooterInfo(scooter, locationEnabled, weMoAgent)
        }
        // reservationTimeLeft is forced non-null, so a missing value throws here, after the
        // scooter has already been shown. It is treated as seconds: 900 becomes 900000
        // milliseconds, which both the countdown timer and the direction throttle below use.
        val reservationTimeLeft = rentInfo.reservationTimeLeft!!
        val timeLeftMillis = reservationTimeLeft.toInt() * 1000
        val availableZonesIds = rentInfo.availableZonesIds
        val availableParkingLotIds = rentInfo.availableParkingLotIds
        // With a layer manager, the operation layer is cleared and refilled from the last stations
        // snapshot only while battery stations are visible. The range circle is then hidden and
        // the reserved scooter is focused and drawn with its available zones.
        val layerManager = presenter.layerManager
        if (layerManager != null) {
            val type = Layer.AreaType.OPERATION
            layerManager.clearLayer(type)
            if (presenter.batteryStationsVisible) {
                val stations = presenter.stationsSnapshot.stations
                val layerManager1 = presenter.layerManager
                if (layerManager1 != null) {
                    layerManager1.addItems(type, stations)
                }
            }
            val rangeCircle = layerManager.rangeCircle
            if (rangeCircle != null) {
                rangeCircle.setVisible(false)
            }
            layerManager.focusScooter(type, scooter, scooter.latLng)
            layerManager.showScooter(scooter)
            layerManager.showAvailableZones(availableZonesIds, scooter)
            // The parking lot ids are stored only inside this branch, so without a layer manager
            // presenter.availableParkingLotIds keeps its earlier value.
            presenter.availableParkingLotIds = availableParkingLotIds
        }
        // A second compare-and-set loop stores the banner image taken from the resolved scooter
        // style. A missing style or a missing url is stored as an empty string, not null.
        val styles = presenter.styleResolver.resolve(scooter) as ScooterStyles?
        val scooterInfoState1 = presenter.scooterInfoState
        while (true) {
            val current = scooterInfoState1.value
            val bannerImageUrl = styles?.bannerImageUrl ?: ""
            val updated = (current as ScooterInfoState).copy(bannerImageUrl = bannerImageUrl)
            if (scooterInfoState1.compareAndSet(current, updated)) {
                break
            }
        }
        val view5 = presenter.view as NavigationTarget?
        if (view5 != null) {
            (view5 as MapFragment).showInsurance(presenter.insurance)
        }
        // The last return photo is loaded only when the scooter carries a url for it.
        val lastReturnPhotoUrl = scooter.lastReturnPhotoUrl
        if (lastReturnPhotoUrl != null) {
            presenter.loadLastReturnPhoto(lastReturnPhotoUrl)
        }
        if (!userStatus.isLocationEnabled()) {
            presenter.requestLocationUpdates()
        }
        // Everything in this block runs only for a WeMo agent. It hides the action buttons, starts
        // reservation updates and shows the collapsed countdown, then starts the timer, frames the
        // camera, throttles direction requests and shows a notice.
        val agent = rentManager.currentAgent()
        if (agent != null && agent.isWeMo()) {
            val view6 = presenter.view as NavigationTarget?
            if (view6 != null) {
                (view6 as MapFragment).setActionButtonsVisible(false)
            }
            presenter.startReservationUpdates()
            val view7 = presenter.view as NavigationTarget?
            if (view7 != null) {
                val fragment = view7 as MapFragment
                val panel = fragment.slidingUpPanel
                // The collapsed countdown layout reports to the fragment and is made visible (0 is
                // View.VISIBLE). Half a second later a PanelRunnable is posted against the sliding
                // panel.
                val binding = panel.binding
                (binding.collapsedCountdownTimer as CollapsedCountdownTimerLayout).setListener(fragment)
                val timerLayout: View = binding.collapsedCountdownTimer as CollapsedCountdownTimerLayout
                timerLayout.visibility = 0
                timerLayout.postDelayed(PanelRunnable(panel, 8), 500L)
            }
            // The timer is stored on the presenter before start and counts down from the
            // millisecond value computed above.
            val reservationTimer = ReservationCountDownTimer(presenter, timeLeftMillis, 4)
            presenter.reservationTimer = reservationTimer
            reservationTimer.start()
            val scooterLatLng = scooter.latLng
            // With a last known location the camera is fitted to show both the user and the
            // scooter. Without one it simply centers on the scooter at the current zoom.
            val lastLocation = presenter.locationTracker.lastLocation
            if (lastLocation != null) {
                val view8 = presenter.view as NavigationTarget?
                if (view8 != null) {
                    val userLatLng = LatLng(lastLocation.latitude, lastLocation.longitude)
                    val zoom = presenter.currentZoom()
                    val fragment = view8 as MapFragment
                    // The builder is reset to infinite south and north latitudes and NaN
                    // longitudes before the user's point and the scooter's point are included; the
                    // built bounds are then used for the camera update.
                    val boundsBuilder = BoundsBuilder()
                    boundsBuilder.southLatitude = Double.POSITIVE_INFINITY
                    boundsBuilder.northLatitude = Double.NEGATIVE_INFINITY
                    boundsBuilder.westLongitude = Double.NaN
                    boundsBuilder.eastLongitude = Double.NaN
                    boundsBuilder.include(userLatLng)
                    boundsBuilder.include(scooterLatLng)
                    val bounds: LatLngBounds = boundsBuilder.build()
                    // The usable area is the screen size with the bottom sheet peek height taken
                    // from the height, or 300 pixels when there is no behavior. Both sides are
                    // then trimmed by 100. For example, 1080 by 2000 with a 400 peek gives 1080 by
                    // 1600, then 980 by 1500.
                    var width = fragment.resources.displayMetrics.widthPixels
                    val behavior = fragment.bottomSheetBehavior
                    val peekHeight = if (behavior != null) behavior.peekHeight else 300
                    var height = fragment.resources.displayMetrics.heightPixels - peekHeight
                    // An IllegalStateException from the bounds camera update is logged and
                    // replaced by a plain move to the scooter at the current zoom. When
                    // mapController is null, nothing moves.
                    try {
                        val mapController = fragment.mapController
                        if (mapController != null) {
                            width -= 100
                            height -= 100
                            mapController.animateCamera(CameraUpdates.newLatLngBounds(bounds, width, height))
                        }
                    } catch (e: IllegalStateException) {
                        Logger.tree.error(e)
                        fragment.moveCamera(scooterLatLng, zoom)
                    }
                }
            } else {
                val view8 = presenter.view as NavigationTarget?
                if (view8 != null) {
                    val zoom = presenter.currentZoom()
                    (view8 as MapFragment).moveCamera(scooterLatLng, zoom)
                }
            }
            // The labeled run block lets the throttle checks leave early with
            // return@requestDirection without skipping the notice message that follows it.
            val location = presenter.currentLocation
            run requestDirection@{
                if (location != null) {
                    // Throttle limits come from remote config: a minimum interval in seconds and a
                    // minimum distance in meters between two direction requests.
                    val throttle = presenter.directionThrottle
                    val config = throttle.remoteConfig.values as RemoteConfigValues
                    config.getLong("find_wemo_reserve_call_direction_api_upper_limit")
                    val intervalSec = config.getLong("find_wemo_reserve_call_direction_api_sec").toInt()
                    val minDistanceMeters = config.getLong("find_wemo_reservce_call_direction_api_meter").toInt()
                    // A repeated request is skipped when the user has moved less than the minimum
                    // distance since the last one. The first request, or one with no stored
                    // location, ignores distance.
                    val isFirstRequest = throttle.requestCount == 0
                    val lastRequestLocation = throttle.lastLocation
                    if (lastRequestLocation != null) {
                        val distance = location.distanceTo(lastRequestLocation)
                        if (!isFirstRequest && distance < minDistanceMeters) {
                            return@requestDirection
                        }
                    }
                    val lastTimeLeft = throttle.lastTimeLeft
                    // Time gate: when lastTimeLeft is -1 the whole remaining time is compared,
                    // otherwise the drop in remaining time since the last request. With a 60
                    // second interval, a last value of 600000 and a current one of 530000 differ
                    // by 70000 and pass; 580000 differs by only 20000 and is skipped.
                    if (isFirstRequest || (if (lastTimeLeft == -1) timeLeftMillis else lastTimeLeft - timeLeftMillis) >= intervalSec * 1000) {
                        // Passing both gates records the count, the time left and the location, so
                        // the next call measures both distance and time from this request.
                        throttle.requestCount++
                        throttle.lastTimeLeft = timeLeftMillis
                        throttle.lastLocation = location
                        // A stored preference chooses between a walking route fetched through the
                        // backend and a straight line redrawn on a timer. It defaults to the
                        // straight line when the key is absent.
                        if (presenter.preferences.sharedPreferences.getBoolean("key-enable-google-direction", false)) {
                            val layerManager1 = presenter.layerManager
                            if (layerManager1 != null) {
                                val currentLocation = presenter.currentLocation
                                if (currentLocation != null) {
                                    val reservedMarker = layerManager1.reservedMarker
                                    if (reservedMarker != null) {
                                        val marker = reservedMarker.marker
                                        // The directions URL uses the user's current position as
                                        // origin and the reserved marker's position as
                                        // destination, in walking mode. It is wrapped in a JSON
                                        // body and posted to the backend's path polyline endpoint
                                        // rather than requested from the device.
                                        val url = "https://maps.googleapis.com/maps/api/directions/json?" +
                                            ("origin=" + currentLocation.latitude + "," + currentLocation.longitude + "&" +
                                                "destination=" + marker.position().latitude + "," + marker.position().longitude +
                                                "&mode=walking")
                                        // A still-active earlier direction request is disposed
                                        // first, so only the newest response reaches the map.
                                        val directionDisposable = presenter.directionDisposable
                                        if (directionDisposable != null && !directionDisposable.isDisposed()) {
                                            DisposeHelper.dispose(directionDisposable)
                                        }
                                        val repository = presenter.repository as ApiRepository
                                        val body = JSONObject().put("url", url).toString()
                                            .toRequestBody(ApiConstants.JSON_MEDIA_TYPE)
                                        // Responses go to SwitchLambda case 20 with this presenter
                                        // and layer manager. The disposable is tracked by the
                                        // presenter, in directionDisposables and as the current
                                        // directionDisposable that the next call cancels.
                                        val disposable = DisposableSubscriber.subscribeBy(
                                            repository.service.postPathPolyline(body).observeOn(MainThreadScheduler.get()),
                                            MergedLambda(29), SwitchLambda(20, presenter, layerManager1), 2
                                        )
                                        presenter.addDisposable(disposable)
                                        DisposableUtils.addTo(presenter.directionDisposables, disposable)
                                        presenter.directionDisposable = disposable
                                    }
                                }
                            }
                        } else {
                            val layerManager1 = presenter.layerManager
                            if (layerManager1 != null) {
                                val currentLocation = presenter.currentLocation
                                if (currentLocation != null) {
                                    val reservedMarker = layerManager1.reservedMarker
                                    if (reservedMarker != null) {
                                        val scooterPosition = reservedMarker.scooter.latLng
                                        // Remote config gives the redraw period in seconds,
                                        // converted to milliseconds; a value of 5 ticks every 5000
                                        // ms.
                                        val periodMillis = (presenter.remoteConfig.values as RemoteConfigValues)
                                            .getLong("find_wemo_reserve_direct_line_sec") * 1000
                                        // Any running straight-line job is cancelled before the
                                        // new ticker flow and a DistanceMarkerDrawer are combined
                                        // in FlowTransform and launched in presenter.scope. The
                                        // job is kept in directLineJob so a later call can cancel
                                        // it.
                                        presenter.cancelDirectLine()
                                        val intervalFlow = IntervalFlow(periodMillis, null)
                                        val tickerFlow = TickerFlow(intervalFlow)
                                        val drawer = DistanceMarkerDrawer(presenter, currentLocation, reservedMarker, layerManager1, scooterPosition, null)
                                        presenter.directLineJob = FlowLaunch.launchIn(FlowTransform(tickerFlow, drawer, 6), presenter.scope)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val view9 = presenter.view as NavigationTarget?
            if (view9 != null) {
                // Notice text depends on the locale: the Chinese list when the language is zh, the
                // English list for any other language. One entry is picked at random and shown in
                // the top snackbar with the normal style.
                val noticeMessages = presenter.noticeMessages
                val messages: List<*>? = if (((noticeMessages.localeHolder as LocaleHolder).locale as Locale).language == "zh") {
                    noticeMessages.chineseMessages as List<*>?
                } else {
                    noticeMessages.englishMessages as List<*>?
                }
                val message = if (messages != null) messages.random() as String? else null
                val fragment = view9 as MapFragment
                if (message != null) {
                    val snackBar = fragment.mainPageTopSnackBar
                    snackBar.setStyle(SnackBarStyle.NORMAL)
                    snackBar.setText(message)
                    snackBar.show(true)
                }
            }
        }
        // Once a scooter was present, any live reservation request and reservation polling
        // subscriptions are disposed, whether or not the WeMo branch ran.
        val reservationDisposable = presenter.reservationDisposable
        if (reservationDisposable != null && !reservationDisposable.isDisposed()) {
            DisposeHelper.dispose(reservationDisposable)
        }
        val reservationPolling = presenter.reservationPolling
        if (reservationPolling != null && !reservationPolling.isDisposed()) {
            DisposeHelper.dispose(reservationPolling)
        }
        return Unit
    }

    /**
     * Opens the return inspection screen. param1 supplies the rent, vehicle and reservation ids,
     * receiver must be a Context to build the Intent, and argument is the IntentLauncher that
     * starts it.
     */
    private fun openReturnInspection(param1: Any?): Any? {
        val info = param1 as PelveVoPageInfo
        val rentId = info.rentId
        val vehicleId = info.vehicle.scooter.id
        val reservationId = info.reservation.id
        val intent = Intent(receiver as Context, ReturnInspectionActivity::class.java)
        intent.putExtras(
            BundleUtils.bundleOf(
                Pair("arg_rent_id", rentId), Pair("arg_vehicle_id", vehicleId),
                Pair("arg_reservation_id", reservationId)
            )
        )
        (argument as IntentLauncher).launch(intent)
        return Unit
    }

    /**
     * Dispatches on caseId, and each branch casts param1, receiver and argument to its own types.
     * Any caseId without its own branch falls through to the bottom-sheet callback case.
     */
    override operator fun invoke(param1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Places receiver at x 0 and y range.first inside the PlacementArea passed in;
                // only the start of the range is used.
                val scope = param1 as PlacementArea
                val range = argument as IntRange
                PlacementArea.placeAt(scope, receiver as PlacedItem, 0, range.first)
                Unit
            }
            1 -> {
                // Back handling: steps back inside the web view while it has history, otherwise
                // finishes the hosting WebViewActivity.
                val binding = receiver as WebViewBinding
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    (argument as WebViewActivity).finish()
                }
                Unit
            }
            2 -> {
                // Builds a view from the given Context: a JavaScript-enabled WemoWebView that
                // fills the width and wraps its height and loads the url held in receiver. It is
                // wrapped in a new FrameLayout, which is the case's return value.
                val context = param1 as Context
                val frameLayout: ViewGroup = FrameLayout(context)
                val wemoWebView = WemoWebView(context)
                wemoWebView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                wemoWebView.settings.javaScriptEnabled = true
                wemoWebView.webChromeClient = WebChromeClient()
                val function1 = argument as Function1<Any?, Any?>
                // URL handling is delegated to the function in argument through UrlHandlerAdapter.
                wemoWebView.webViewClient = WebViewClients.create(true, UrlHandlerAdapter(function1))
                wemoWebView.scrollBarStyle = 0
                wemoWebView.loadUrl(receiver as String)
                frameLayout.addView(wemoWebView)
                frameLayout
            }
            3 -> {
                // Same back handling as case 1, but finishing a BridgeWebViewActivity.
                val webView = (receiver as WebViewBinding).webView
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    (argument as BridgeWebViewActivity).finish()
                }
                Unit
            }
            4 -> {
                // Answers a JS bridge token request: param1 carries the exchanged access token,
                // and argument holds the original request message as JSON.
                val exchangeAccessTokenResult = param1 as ExchangeAccessTokenResult
                val userAppJsBridge = (receiver as BridgeWebViewActivity).jsBridge()
                val accessToken = exchangeAccessTokenResult.accessToken
                val requestMessage = argument as String
                // The reply is built by parsing the incoming request message, so its other fields
                // carry over unchanged. Only result, set to success, and data, set to the access
                // token, are overwritten before it is serialized and sent to the page.
                val jsBridgeResponse = JsonMapper().fromJson(requestMessage, JsBridgeResponse::class.java) as JsBridgeResponse
                jsBridgeResponse.result = ResultStatus.SUCCESS.key
                jsBridgeResponse.data = JsBridgeResponseData(accessToken)
                userAppJsBridge.sendToWeb(JsonMapper().toJson(jsBridgeResponse))
                Unit
            }
            5 -> {
                // param1 pairs a flag with a category list. The loading indicator is hidden first
                // on every path.
                val pair = param1 as Pair<*, *>
                val presenter = receiver as ProductCategoryPresenter
                val loadingFragment = presenter.view as ProductCategoryFragment?
                if (loadingFragment != null) {
                    LoadingDialogUtils.hideLoading(loadingFragment)
                }
                val booleanValue = pair.first as Boolean
                val categories = pair.second as List<*>?
                if (!booleanValue) {
                    // A false flag with a null or empty list leaves nothing to show: an error
                    // message appears and, when the fragment sits in a PointHostFragment, that
                    // host's navigator closes.
                    if (categories == null || categories.isEmpty()) {
                        val errorFragment = presenter.view as ProductCategoryFragment?
                        if (errorFragment != null) {
                            errorFragment.showError(2131952144)
                        }
                        val fragment = presenter.view as ProductCategoryFragment?
                        if (fragment != null) {
                            val host = fragment.parentFragment as? PointHostFragment
                            if (host != null) {
                                host.navigator().close()
                            }
                        }
                        return Unit
                    }
                }
                val fragment = presenter.view as ProductCategoryFragment?
                if (fragment != null) {
                    val arrayList = ArrayList<PointProductCategory>()
                    // A true flag puts a hot category, titled from a string resource, ahead of the
                    // loaded ones. A true flag with an empty list still gives one page.
                    if (booleanValue) {
                        val pointProductCategory = PointProductCategory()
                        pointProductCategory.title = fragment.getString(2131952937)
                        pointProductCategory.key = "hot"
                        arrayList.add(pointProductCategory)
                    }
                    if (categories != null) {
                        arrayList.addAll(categories as Collection<PointProductCategory>)
                    }
                    // The page list is handed to the adapter while empty, then cleared, refilled
                    // and followed by notifyDataSetChanged, so the adapter sees the categories
                    // through that same list object.
                    val featureQuestPagerAdapter = FeatureQuestPagerAdapter(
                        fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle, 0
                    )
                    val pages = ArrayList<Any?>()
                    featureQuestPagerAdapter.items = pages
                    fragment.viewPager.adapter = featureQuestPagerAdapter
                    fragment.viewPager.registerOnPageChangeCallback(CategoryPageListener(fragment, arrayList, 0))
                    pages.clear()
                    pages.addAll(arrayList)
                    featureQuestPagerAdapter.notifyDataSetChanged()
                    val tabLayout = fragment.tabLayout
                    val viewPager = fragment.viewPager
                    // Tabs are bound to the pager only after the adapter holds its pages, with
                    // titles configured from the same category list.
                    TabPagerMediator(tabLayout, viewPager, CategoryTabConfigurer(arrayList)).attach()
                    // An optional preselected key moves the pager to its category. If the root
                    // view is not yet laid out or has a layout pending, a DeferredLayoutListener
                    // is added for after layout instead.
                    val selectedKey = argument as String?
                    if (selectedKey != null) {
                        val rootView = fragment.bindingRootView
                        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
                            // Linear search for the first category with the selected key. For keys
                            // hot, food, travel and a selected key of travel, the index ends at 2.
                            // No match sets it to -1 and leaves the pager where it is.
                            var index = 0
                            val iterator = arrayList.iterator()
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1
                                    break
                                }
                                if (iterator.next().key == selectedKey) {
                                    break
                                }
                                index++
                            }
                            if (index != -1) {
                                fragment.viewPager.currentItem = index
                            }
                        } else {
                            rootView.addOnLayoutChangeListener(DeferredLayoutListener(arrayList, fragment, selectedKey))
                        }
                    }
                }
                Unit
            }
            6 -> {
                // Loads the user's point info for a product. A failed response, a null body or
                // null data all end in an error message and closing the detail screen.
                val response = param1 as ApiResponse<*>
                var pointInfo: PointInfo? = null
                if (response.rawResponse.isSuccessful) {
                    val singleResult = response.body as SingleResult<*>?
                    if (singleResult != null) {
                        pointInfo = singleResult.data as PointInfo?
                    }
                }
                val presenter = receiver as ProductDetailPresenter
                if (pointInfo == null) {
                    val errorView = presenter.view as ProductDetailView?
                    if (errorView != null) {
                        (errorView as ProductDetailFragment).showError(2131952144)
                    }
                    val closingView = presenter.view as ProductDetailView?
                    if (closingView != null) {
                        (closingView as ProductDetailFragment).close()
                    }
                    return Unit
                }
                // On success the progress dialog is hidden, the host PointDetailActivity shows the
                // point info, and the product in argument fills the detail view.
                val progressView = presenter.view as ProductDetailView?
                if (progressView != null) {
                    ProgressDialogUtils.hideProgress(progressView)
                }
                val detailView = presenter.view as ProductDetailView?
                if (detailView != null) {
                    val fragment = detailView as ProductDetailFragment
                    (fragment.activity as PointDetailActivity).showPointInfo(pointInfo)
                    val context = fragment.requireContext()
                    val product = argument as PointProduct
                    val coverImageUrl = product.coverImageUrl
                    presenter.imageLoader.load(context, coverImageUrl, fragment.coverImageView, 2131231311)
                    // Without an exchange end time a fixed string resource is shown instead of a
                    // formatted timestamp.
                    val exchangeEndAt = product.exchangeEndAt
                    if (exchangeEndAt != null) {
                        val formatted = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(exchangeEndAt)
                        fragment.exchangeEndAtTextView.text = fragment.getString(2131952915, formatted)
                    } else {
                        fragment.exchangeEndAtTextView.text = fragment.getString(2131952918)
                    }
                    fragment.titleTextView.text = product.title
                    fragment.brandTextView.text = product.brand
                    fragment.pointTextView.text = product.point.toString()
                    // A null per-user quantity limit shows a string resource instead of a number.
                    fragment.limitTextView.text = if (product.quantityLimitPerUser != null) {
                        product.quantityLimitPerUser.toString()
                    } else {
                        fragment.getString(2131952920)
                    }
                    // For the usage period, a days-to-expire count takes priority. Otherwise begin
                    // and end dates are joined with a dash, and a missing or unformattable side
                    // becomes empty, so with only an end date the text starts with " - ".
                    if (product.useExpireInDays != null) {
                        fragment.deadlineTextView.text = fragment.getString(2131952916, product.useExpireInDays)
                    } else {
                        val useBeginAt = product.useBeginAt
                        val begin = (if (useBeginAt != null) DateFormatting.formatDate(useBeginAt) else null) ?: ""
                        var end = ""
                        val useEndAt = product.useEndAt
                        if (useEndAt != null) {
                            val formattedEnd = DateFormatting.formatDate(useEndAt)
                            if (formattedEnd != null) {
                                end = formattedEnd
                            }
                        }
                        fragment.deadlineTextView.text = begin + " - " + end
                    }
                    val storeLayout = fragment.storeLayout
                    val store = product.store
                    val visibility: Int
                    // The store row is shown (0 is View.VISIBLE) only for a non-empty store name;
                    // a null or empty name hides the whole row with View.GONE.
                    if (store != null && store.length != 0) {
                        fragment.storeTextView.text = product.store
                        visibility = 0
                    } else {
                        visibility = 8
                    }
                    storeLayout.visibility = visibility
                    val notice = product.notice
                    // The notice is parsed as HTML, using the flags overload on API 24 and above
                    // and the single-argument call below it.
                    fragment.noteTextView.text = if (Build.VERSION.SDK_INT >= 24) HtmlApi24.fromHtml(notice, 0) else Html.fromHtml(notice)
                    fragment.noteTextView.movementMethod = LinkMovement.getInstance()
                    fragment.bindExchange(pointInfo, product)
                }
                Unit
            }
            7 -> {
                // Registers the home graph: a home_page destination and a webview destination
                // taking an encode_url query argument. Both content objects share the same nav
                // host and HomeScreenState and differ only in their last constructor value.
                val builder = param1 as NavGraphScope
                val navHost = receiver as NavHostHandle
                val state = argument as HomeScreenState
                val homeContent = HomeScreenContent(navHost, state, 0)
                NavigationRoutesKt.addComposable(
                    builder, "home_page", null, null, null, null, null,
                    ComposableBlock(homeContent, true, 1548719357), 126
                )
                val arguments = Collections.singletonList(NavArguments.navArgument("encode_url", SpecLambda(7)))
                val webContent = HomeScreenContent(navHost, state, 1)
                NavigationRoutesKt.addComposable(
                    builder, "webview?encode_url={encode_url}", arguments, null, null, null, null,
                    ComposableBlock(webContent, true, 449200820), 124
                )
                Unit
            }
            8 -> {
                // Acts only when param1 is true, logging the post id to debug output and sending
                // an analytics event with the post id and rendered title.
                if (param1 as Boolean) {
                    val tree = Logger.tree
                    val post = receiver as WordPressPost
                    tree.debug("Blog #" + post.id + " \u5b8c\u5168\u53ef\u898b")
                    val bundle = BundleUtils.bundleOf(
                        Pair("view", "homepage"), Pair("blog_id", post.id),
                        Pair("title", post.title.rendered)
                    )
                    (argument as EventLogger).logEvent("homepage_blog_banner_display", bundle)
                }
                Unit
            }
            9 -> {
                // Hides the receipt loading indicator, then shows the fetched rent detail together
                // with the rent from the ReceiptInfo in argument. Each view step is skipped when
                // the presenter has no view.
                val rentDetail = param1 as RentDetail
                val presenter = receiver as ReceiptInfoPresenter
                val loadingView = presenter.view as ReceiptInfoView?
                if (loadingView != null) {
                    (loadingView as ReceiptInfoActivity).hideLoading()
                }
                val detailView = presenter.view as ReceiptInfoView?
                if (detailView != null) {
                    val rent = (argument as ReceiptInfo).rent
                    (detailView as ReceiptInfoActivity).showRentDetail(rentDetail, rent)
                }
                Unit
            }
            10 -> {
                // Logs the selected car's id and a model label joined with spaces, so brand A,
                // name B and model C log as "A B C". The vehicle is then stored in the
                // MutableValue from argument.
                val vehicle = param1 as LandalioRedeemResult.Vehicle
                val analytics = (receiver as CarSelectionViewModel).analytics
                val bundle = Bundle()
                bundle.putString("vehicle_id", vehicle.vehicleId)
                bundle.putString(
                    "car_model",
                    vehicle.vehicleType.brand + " " + vehicle.vehicleType.name + " " + vehicle.vehicleType.model
                )
                EventLogging.logEvent(analytics.client, "car_select_click", bundle, 4)
                (argument as MutableValue).setValue(vehicle)
                Unit
            }
            11 -> {
                // Registers invite_friend with custom enter, exit and pop transitions. It also
                // registers an invite_info destination with discountContent and discountQuantity
                // query arguments, and both routes share the same nav host.
                val builder = param1 as NavGraphScope
                val enterTransition = SpecLambda(28)
                val exitTransition = SpecLambda(29)
                val popEnterTransition = MergedLambda(0)
                val popExitTransition = MergedLambda(1)
                val activity = argument as InviteFriendActivity
                val navHost = receiver as NavHostHandle
                val inviteContent = RouteContent(1, navHost, activity)
                NavigationRoutesKt.addComposable(
                    builder, "invite_friend", null, enterTransition, exitTransition, popEnterTransition,
                    popExitTransition, ComposableBlock(inviteContent, true, -702526928), 6
                )
                val arguments = listOf(
                    NavArguments.navArgument("discountContent", MergedLambda(2)),
                    NavArguments.navArgument("discountQuantity", MergedLambda(3))
                )
                val infoEnterTransition = MergedLambda(4)
                val infoExitTransition = MergedLambda(5)
                val infoPopEnterTransition = MergedLambda(6)
                val infoPopExitTransition = SpecLambda(27)
                val infoContent = InviteInfoContent(navHost, 0)
                NavigationRoutesKt.addComposable(
                    builder, "invite_info?discountContent={discountContent}&discountQuantity={discountQuantity}",
                    arguments, infoEnterTransition, infoExitTransition, infoPopEnterTransition, infoPopExitTransition,
                    ComposableBlock(infoContent, true, -401025497), 4
                )
                Unit
            }
            12 -> {
                // A null text does nothing. Otherwise receiver is called with the text first, and
                // then a SubmitValueTask for the same text is launched in the view model's scope.
                val text = (param1 as TextResult).text
                if (text != null) {
                    (receiver as Function1<Any?, Any?>).invoke(text)
                    val viewModel = argument as FormViewModel
                    CoroutineBuilders.launch(viewModel.viewModelScope, null, null, SubmitValueTask(viewModel, text, null), 3)
                }
                Unit
            }
            13 -> {
                // Popup banner tap: a showing popup dialog is dismissed, the click is logged with
                // the banner title from argument, and the link is opened with an ACTION_VIEW
                // intent.
                val intent = param1 as Intent
                val fragment = receiver as MapFragment
                val dialogHolder: DialogHolder? = fragment.popupDialogHolder
                if (dialogHolder != null) {
                    val dialog = dialogHolder.dialog as Dialog?
                    if (dialog != null && dialog.isShowing) {
                        val shownDialog = dialogHolder.dialog as Dialog?
                        if (shownDialog != null) {
                            shownDialog.dismiss()
                        }
                    }
                }
                val dataString = intent.dataString
                val presenter = fragment.presenter()
                // When the intent has no data string, the logged url is the literal text null and
                // no activity is started.
                val url = dataString ?: "null"
                val analytics = presenter.analytics
                val bundle = Bundle()
                bundle.putString("view", "banner")
                bundle.putString("description", EventDescription.POPUP_BANNER_CLICK_LINK.description)
                bundle.putString("action", EventAction.CLICK.rawValue)
                bundle.putString("type", BannerType.POPUP.type)
                bundle.putString("url", url)
                bundle.putString("content", (argument as PopupNews).title)
                EventLogging.logEvent(analytics.client, "find_wemo", bundle, 4)
                if (dataString != null) {
                    // If no app can handle the link, ActivityNotFoundException is caught, a
                    // message resource is shown and the error is logged.
                    try {
                        val uri = Uri.parse(dataString)
                        fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                    } catch (e: ActivityNotFoundException) {
                        fragment.showMessage(2131952148, false)
                        Logger.tree.error(e)
                    }
                }
                Unit
            }
            14 -> {
                // Replaces the stations snapshot with the new list and its center, and removes
                // existing LanraTec items from the operation layer. The new stations are added
                // back only while battery stations are visible.
                val stations = param1 as List<*>
                val center = argument as LatLng
                val snapshot = StationsSnapshot(center, stations)
                val presenter = receiver as MapPresenter
                presenter.stationsSnapshot = snapshot
                val layerManager = presenter.layerManager
                if (layerManager != null) {
                    layerManager.removeItems(Layer.AreaType.OPERATION, LanraTec::class.java)
                }
                if (presenter.batteryStationsVisible) {
                    val layerManager1 = presenter.layerManager
                    if (layerManager1 != null) {
                        layerManager1.addItems(Layer.AreaType.OPERATION, stations)
                    }
                }
                Unit
            }
            15 -> {
                // Parking lot check: the loading indicator is hidden first. The response body
                // decides only availability, while the dialogs and info show the lot from
                // argument.
                val response = param1 as ApiResponse<*>
                val presenter = receiver as MapPresenter
                val loadingView = presenter.view as NavigationTarget?
                if (loadingView != null) {
                    (loadingView as MapFragment).hideLoading()
                }
                if (response.rawResponse.isSuccessful) {
                    val singleResult = response.body as SingleResult<*>?
                    if (singleResult != null) {
                        // An available lot opens the gate-less or gated entry dialog only when the
                        // parking lot entry toggle is on and the current agent is WeMo; otherwise
                        // the lot info is shown.
                        if ((singleResult.data as ParkingLot).isAvailable()) {
                            val parkingLotEntryEnabled = presenter.userStatus.featureToggles.isParkingLotEntryEnabled()
                            val lot = argument as ParkingLot
                            val agent = if (parkingLotEntryEnabled) presenter.rentManager.currentAgent() else null
                            if (parkingLotEntryEnabled && agent != null && agent.isWeMo()) {
                                if (lot.isGateLessParkingLot()) {
                                    val view = presenter.view as NavigationTarget?
                                    if (view != null) {
                                        val context = (view as MapFragment).context
                                        if (context != null) {
                                            GateLessParkingLotDialog(context as BaseActivity, lot).show()
                                        }
                                    }
                                } else {
                                    val view = presenter.view as NavigationTarget?
                                    if (view != null) {
                                        val context = (view as MapFragment).context
                                        if (context != null) {
                                            GatedParkingLotDialog(context as BaseActivity, lot).show()
                                        }
                                    }
                                }
                            } else {
                                val view = presenter.view as NavigationTarget?
                                if (view != null) {
                                    // The tip flag stays true until the parking-lot-tip-has-shown
                                    // preference has been set.
                                    val showTip = !presenter.preferences.sharedPreferences.getBoolean("parking-lot-tip-has-shown", false)
                                    (view as MapFragment).showParkingLotInfo(lot, showTip)
                                }
                            }
                        } else {
                            val view = presenter.view as NavigationTarget?
                            if (view != null) {
                                (view as MapFragment).showMessage(2131952761, true)
                            }
                        }
                    }
                } else {
                    // Failed responses with no error body show nothing. An unparseable body shows
                    // a generic message, and token-expired errors show nothing here.
                    val errorBody = response.errorBody
                    if (errorBody != null) {
                        val json = errorBody.string()
                        val errorResponse = ErrorResponse.jsonToErrorResponse(presenter.jsonMapper, json)
                        if (errorResponse == null) {
                            val view = presenter.view as NavigationTarget?
                            if (view != null) {
                                (view as MapFragment).showMessage(2131952144, true)
                            }
                        } else {
                            val error = errorResponse.error
                            if (!(error != null && error.isTokenExpired())) {
                                val error1 = errorResponse.error
                                if (error1 != null) {
                                    val stringResource = error1.stringResource
                                    // A stringResource other than -1 or -2 is shown directly;
                                    // those two values fall back to showErrorType with the error's
                                    // type.
                                    if (stringResource != -1 && stringResource != -2) {
                                        val view = presenter.view as NavigationTarget?
                                        if (view != null) {
                                            (view as MapFragment).showMessage(stringResource, true)
                                        }
                                    } else {
                                        val view = presenter.view as NavigationTarget?
                                        if (view != null) {
                                            val error2 = errorResponse.error
                                            val type = if (error2 != null) error2.type else null
                                            (view as MapFragment).showErrorType(type)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            16 -> {
                // Stores the scooters and search info, and warns when the result is empty while
                // the user is inside the service area. The whole result is then passed to the
                // optional callback in argument.
                val searchResult = param1 as ScooterSearchResult
                val scooters = searchResult.scooters
                val presenter = receiver as MapPresenter
                presenter.scooters = scooters
                presenter.scooterSearchInfo = searchResult.info
                if (scooters.isEmpty() && presenter.userStatus.isInServiceArea()) {
                    val view = presenter.view as NavigationTarget?
                    if (view != null) {
                        (view as MapFragment).showMessage(2131953477, false)
                    }
                }
                val callback = argument as Function1<Any?, Any?>?
                if (callback != null) {
                    callback.invoke(searchResult)
                }
                Unit
            }
            17 -> {
                // Moving-icon game result: body data is read before success is checked. Success
                // with a game logs the click with the campaign event name and shows a result
                // dialog built from the cached dialogGameImage.png and the game's wording.
                val response = param1 as ApiResponse<*>
                val singleResult = response.body as SingleResult<*>?
                val game = if (singleResult != null) singleResult.data as Game? else null
                val successful = response.rawResponse.isSuccessful
                val presenter = receiver as MapPresenter
                val appContextProvider = presenter.appContextProvider
                if (successful && game != null) {
                    val analytics = presenter.analytics
                    val bundle = Bundle()
                    bundle.putString("view", "map")
                    val description = EventDescription.CLICK_MOVING_ICON
                    bundle.putString("description", description.description)
                    SharedHelpers.putActionAndObject(EventAction.CLICK, bundle, "action", description, "object")
                    bundle.putString("content", (argument as RewardCampaignConfig).eventName)
                    EventLogging.logEvent(analytics.client, "moving_icon", bundle, 4)
                    val view = presenter.view as NavigationTarget?
                    if (view != null) {
                        val uri = CachedFiles.uriOf(
                            (appContextProvider.holder as ApplicationHolder).application as WemoApplication,
                            "dialogGameImage.png"
                        )
                        val bitmap = BitmapFactory.decodeFile(if (uri != null) uri.path else null)
                        val winningWording = game.winningWording
                        val checkWording = game.checkWording
                        val deeplink = game.deeplink
                        val fragment = view as MapFragment
                        val context = fragment.requireContext()
                        val dialog = GameResultDialog(context)
                        val checkButton = dialog.checkButton
                        dialog.imageView.setImageBitmap(bitmap)
                        dialog.messageView.text = winningWording
                        // The check button appears only when the game has check wording. It then
                        // opens the game's deeplink through DeeplinkAction with this fragment and
                        // dialog.
                        checkButton.visibility = if (checkWording != null) 0 else 8
                        if (checkWording != null) {
                            checkButton.visibility = 0
                            checkButton.text = checkWording
                            val deeplinkAction = DeeplinkAction(deeplink, fragment, dialog, 5)
                            checkButton.setOnClickListener(DialogClickListener(25, deeplinkAction, dialog))
                        }
                        val closeAction = NoArgLambda(5)
                        dialog.closeButton.setOnClickListener(DialogClickListener(24, closeAction, dialog))
                        dialog.show()
                    }
                } else if (ErrorParser.parse(response.errorBody).type == "REWARD_CAMPAIGN_COLLECT_LIMIT_EXCEED") {
                    // Reached only when the parsed error type is
                    // REWARD_CAMPAIGN_COLLECT_LIMIT_EXCEED; any other failure shows nothing.
                    val view = presenter.view as NavigationTarget?
                    if (view != null) {
                        val application = (appContextProvider.holder as ApplicationHolder).application as WemoApplication
                        // The limit dialog prefers dialogGameOverImage.png and falls back to
                        // dialogGameImage.png when the first has no uri or path. Its check button
                        // is hidden, leaving only close.
                        val uri = CachedFiles.uriOf(application, "dialogGameOverImage.png")
                        var path: String? = if (uri != null) uri.path else null
                        if (path == null) {
                            val fallbackUri = CachedFiles.uriOf(application, "dialogGameImage.png")
                            path = if (fallbackUri != null) fallbackUri.path else null
                        }
                        val bitmap = BitmapFactory.decodeFile(path)
                        val fragment = view as MapFragment
                        val context = fragment.requireContext()
                        val dialog = GameResultDialog(context)
                        dialog.imageView.setImageBitmap(bitmap)
                        val message = fragment.getString(2131953418)
                        dialog.messageView.text = message
                        dialog.checkButton.visibility = 8
                        val closeAction = NoArgLambda(6)
                        dialog.closeButton.setOnClickListener(DialogClickListener(24, closeAction, dialog))
                        dialog.show()
                    }
                }
                Unit
            }
            18 -> {
                // Applies rent info for a known scooter. While renting, the reservation is stopped
                // and either the inspection photo screen or the rent-started view opens. When not
                // renting and the RentState agent is WeMo, the scooter, route and zones are shown.
                val userRentInfo = param1 as UserRentInfo
                val presenter = receiver as MapPresenter
                val scooter = userRentInfo.scooter
                if (scooter != null) {
                    val rentManager = presenter.rentManager
                    val renting = rentManager.isRenting()
                    val state = argument as RentState
                    if (renting) {
                        presenter.stopReservation()
                        val rentState = rentManager.rentState
                        // The inspection screen opens when there is no rent state or
                        // isFinishRentCheckCar is false or null; only a true value leads to
                        // showRentStarted.
                        if (if (rentState != null) rentState.isFinishRentCheckCar != true else true) {
                            val rentId = userRentInfo.rentId
                            if (rentId != null) {
                                val view = presenter.view as NavigationTarget?
                                if (view != null) {
                                    val vehicleId = scooter.id
                                    val rentPhotos = state.rentPhotos
                                    // A null photo list becomes empty, so the photo extra in this
                                    // branch is always an ArrayList.
                                    val photos: List<RentState.InspectionPhoto> = rentPhotos ?: emptyList()
                                    val fragment = view as MapFragment
                                    val context = fragment.requireContext()
                                    val intent = Intent(context, CalvaRiaActivity::class.java)
                                    intent.putExtras(
                                        BundleUtils.bundleOf(
                                            Pair("arg_rent_id", rentId), Pair("arg_vehicle_id", vehicleId),
                                            Pair("arg_photo_list", ArrayList(photos))
                                        )
                                    )
                                    fragment.startActivity(intent)
                                }
                            }
                        } else {
                            val view = presenter.view as NavigationTarget?
                            if (view != null) {
                                (view as MapFragment).showRentStarted()
                            }
                        }
                    } else if (state.agent.isWeMo()) {
                        // Scooter display, focus and map refresh need a layer manager. The renting
                        // route and parking lot ids are set even without one.
                        val layerManager = presenter.layerManager
                        if (layerManager != null) {
                            layerManager.showScooter(scooter)
                            presenter.focusScooter(scooter)
                            presenter.refreshMapItems()
                        }
                        presenter.showRentingRoute()
                        val layerManager1 = presenter.layerManager
                        if (layerManager1 != null) {
                            layerManager1.showAvailableZones(userRentInfo.availableZonesIds, scooter)
                        }
                        presenter.availableParkingLotIds = userRentInfo.availableParkingLotIds
                    }
                }
                Unit
            }
            // Case 19 runs the reservation handler above, and case 28 opens the return inspection
            // screen.
            19 -> handleReservationInsurance(param1)
            20 -> {
                // Walking route response from the request made in the reservation handler. When
                // the geocoder status is OK, a PolylineDecodeTask runs on the io scheduler. Its
                // result goes to a LayerConsumer for the layer manager in argument on the main
                // thread, and the disposable joins the presenter's set.
                val response = param1 as ApiResponse<*>
                if (response.rawResponse.isSuccessful) {
                    val singleResult = response.body as SingleResult<*>?
                    if (singleResult != null) {
                        val pathPolyline = singleResult.data as PathPolyline
                        if (pathPolyline.isGeocoderStatusOk()) {
                            val decodeTask = PolylineDecodeTask(pathPolyline, 0)
                            val source = CallableSource(decodeTask, 0)
                                .subscribeOn(BackgroundSchedulers.io)
                                .observeOn(MainThreadScheduler.get())
                            val layerManager = argument as MapLayerManager
                            val disposable = source.subscribe(
                                LayerConsumer(layerManager, 10), RxCallbacks.onErrorMissing, RxCallbacks.emptyAction
                            )
                            (receiver as MapPresenter).addDisposable(disposable)
                        }
                    }
                }
                Unit
            }
            21 -> {
                // Scooter detail loaded after a marker tap: the marker is tagged with the scooter,
                // which is then selected and its detail updated. The camera centers on it at the
                // map's current zoom when a map controller exists.
                val scooter = param1 as Scooter
                val presenter = receiver as MapPresenter
                val loadingView = presenter.view as NavigationTarget?
                if (loadingView != null) {
                    (loadingView as MapFragment).hideLoading()
                }
                (argument as MapMarker).setTag(scooter)
                presenter.selectScooter(scooter)
                presenter.updateScooterDetail(scooter)
                val mapController = presenter.mapController
                if (mapController != null) {
                    val view = presenter.view as NavigationTarget?
                    if (view != null) {
                        val latLng = scooter.latLng
                        val zoom = mapController.cameraPosition().zoom
                        (view as MapFragment).moveCamera(latLng, zoom)
                    }
                }
                Unit
            }
            22 -> {
                // Places receiver at half its width minus 9 dp across and half its height above
                // the origin. For a 100 by 40 pixel item at density 2, x is 50 - 18 = 32 and y is
                // -20.
                val scope = param1 as PlacementArea
                val placedItem = receiver as PlacedItem
                PlacementArea.placeAt(
                    scope, placedItem,
                    placedItem.width / 2 - (argument as MeasureContext).dpToPx(9).toInt(),
                    0 - placedItem.height / 2
                )
                Unit
            }
            23 -> {
                val builder = param1 as NavGraphScope
                // Registers the keypage screen and two dialogs, operation_tutorial and
                // parking_lot_tutorial. All three use the same nav host, and the first two also
                // use the KeyPageViewModel.
                val viewModel = receiver as KeyPageViewModel
                val navHost = argument as NavHostHandle
                val keyPageContent = RouteContent(2, viewModel, navHost)
                NavigationRoutesKt.addComposable(
                    builder, "keypage", null, null, null, null, null,
                    ComposableBlock(keyPageContent, true, -138886395), 126
                )
                val operationDialogSettings = DialogSettings(3)
                val operationContent = ScreenContent(3, viewModel, navHost)
                NavigationRoutesKt.addDialog(
                    builder, "operation_tutorial", operationDialogSettings,
                    ComposableBlock(operationContent, true, -1161541271)
                )
                val parkingDialogSettings = DialogSettings(3)
                val parkingContent = TutorialContent(navHost, 5)
                NavigationRoutesKt.addDialog(
                    builder, "parking_lot_tutorial", parkingDialogSettings,
                    ComposableBlock(parkingContent, true, 681849120)
                )
                Unit
            }
            24 -> {
                // Power status update: the int state in argument is reset to 0, and true maps to
                // POWER_ON, false to POWER_OFF, for the presenter. Case 25 increments such a state
                // on each power error.
                val booleanValue = param1 as Boolean
                Logger.tree.debug("ExpandedKeyPage onPowerStatusUpdated: " + booleanValue)
                (argument as ParcelableSnapshotMutableIntState).intValue = 0
                val status = if (booleanValue) Scooter.PowerStatus.POWER_ON else Scooter.PowerStatus.POWER_OFF
                (receiver as MapPresenter).updatePowerStatus(status)
                Unit
            }
            25 -> {
                // Each power error increments the int state in receiver by one and publishes the
                // error through the MutableValue in argument.
                val powerError = param1 as PowerError
                Logger.tree.debug("onPowerError: " + powerError)
                val state = receiver as ParcelableSnapshotMutableIntState
                state.intValue = state.intValue + 1
                (argument as MutableValue).setValue(powerError)
                Unit
            }
            26 -> {
                // Passes the KeyAction from argument to receiver when param1 is true, and null
                // when it is false.
                val keyAction = if (param1 as Boolean) argument as KeyAction? else null
                (receiver as Function1<Any?, Any?>).invoke(keyAction)
                Unit
            }
            27 -> {
                val builder = param1 as NavGraphScope
                // Registers the car_keypage destination with content built from the
                // CarKeyPageViewModel and the Context.
                val viewModel = receiver as CarKeyPageViewModel
                val context = argument as Context
                val carKeyPageContent = CarKeyPageContent(viewModel, context)
                NavigationRoutesKt.addComposable(
                    builder, "car_keypage", null, null, null, null, null,
                    ComposableBlock(carKeyPageContent, true, 1947668168), 126
                )
                Unit
            }
            28 -> openReturnInspection(param1)
            else -> {
                // Every caseId not listed above lands here. A SheetStateCallback for the int state
                // in argument is added to the bottom sheet behavior found from the receiver view,
                // when one is found.
                val state = argument as ParcelableSnapshotMutableIntState
                val callback = SheetStateCallback(state, 0)
                val behavior = BottomSheetUtils.findBehavior(receiver as View)
                if (behavior != null) {
                    behavior.addBottomSheetCallback(callback)
                }
                // The returned EffectDisposer holds the behavior, possibly null, and the callback,
                // so the caller can detach the callback later.
                EffectDisposer(7, behavior, callback)
            }
        }
    }
}
