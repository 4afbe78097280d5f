/*
 * Receives binder callbacks from the Google Maps service and routes them into the map screen's
 * fragment and presenter. A single class serves three listener interfaces. The constructor picks
 * the interface descriptor and stores a kind code and a target, and dispatchTransaction switches
 * on that kind to decode the incoming Parcel. Kind 0 handles marker taps according to the marker's
 * tag type, kind 1 finishes map setup once the map is ready and registers further listeners, and
 * kind 2 handles taps on the map itself. Each branch casts the target to MapFragment and works
 * through its presenter, so the target must be a MapFragment whatever type the constructor
 * declares.
 */
package app.map.listener

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import androidx.fragment.app.Fragment
import app.actions.PresenterCallback
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.lanratec.LanraTecInfoFragment
import app.binder.BinderStub
import app.core.DefaultScooterRepository
import app.core.PreferenceStore
import app.errors.ErrorConsumer
import app.geo.LocationExt
import app.map.CameraEventHandler
import app.map.MapCallbacks
import app.map.MapCoverRunnable
import app.map.MapFragment
import app.map.PresenterAction
import app.map.PresenterConsumer
import app.map.PresenterResultConsumer
import app.map.RentTutorialHint
import app.map.LandalioCollapsedListener
import app.map.LandalioExpandedListener
import app.map.ScooterInfoState
import app.map2.FilterPredicate
import app.mapdelegate.MapDelegateWrapper
import app.mapdelegate.ScooterTaskHelper
import app.mapinternal.MapDelegateProxy
import app.socket.parser.EncodedCallback
import app.mapmodel.MarkerBinder
import app.mapmodel.MarkerDelegate
import app.mapmodel.PolygonDelegate
import app.mapobjects.MapMarker
import app.mapobjects.MapPolygon
import app.mapping.ResultMapper
import app.analytics.AnalyticsBundles
import app.panel.PanelContent
import app.permission.PermissionUtils
import app.landalio.filter.BikeFilter
import app.landalio.filter.ScooterFilter
import app.landalio.filter.VehicleFilter
import app.rx.DisposeUtils
import app.rx.RxDefaults
import app.rx.operators.SingleHookOperator
import app.rx.operators.SingleMapOperator
import app.scheduler.SchedulerHolder
import app.styles.ScooterStyleCallback
import app.support2.UiUtils
import app.text.KeyUtils
import app.pelvevo.LandalioCollapsedInfoView
import app.pelvevo.LandalioExpandedInfoView
import app.parkinglot.ScooterInfoContainer
import app.ui.components.ScooterInfoExpandedView
import app.util.BundleFactory
import app.util.CameraUpdates
import app.util.DisposableUtils
import app.util.PolygonMath
import app.util.subscribeBy

import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.lanvoza.mainpage.scooterinfo.ScooterInfoBasicView
import com.lanvoza.model.domain.LanraTec
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.model.entity._AppConfig
import com.lanvoza.model.entity._RewardCampaignConfig
import com.lanvoza.model.maprenderer.MapArea
import com.lanvoza.tutorial.TutorialActivity

import java.time.ZonedDateTime

/**
 * A BinderStub whose behaviour is fixed when it is built: each instance answers transaction code 1
 * of the one interface named in its constructor and declines every other code.
 */
class MapListenerStub : BinderStub {

    /**
     * Selects the branch in dispatchTransaction: 0 for marker clicks, 1 for map ready, and any
     * other value for map clicks. Only the constructors assign it, and it is a val, so it never
     * changes afterwards.
     */
    val kind: Int
    /**
     * The object the callbacks act on. Every branch casts it to MapFragment, so any other object
     * fails with a ClassCastException on its first handled transaction.
     */
    val target: Any

    /**
     * Kind 2, the map click listener. The map-ready branch builds one of these around the fragment
     * and passes it to the map delegate.
     */
    constructor(handler: ParcelableCreator) : super("com.google.android.gms.maps.internal.IOnMapClickListener", 3) {
        this.kind = 2
        this.target = handler
    }

    /**
     * Receives the transaction code i, the request parcel and the reply parcel. It returns true
     * only when i is 1 and the branch has written its reply. For any other code it returns false
     * without reading the request, which leaves the transaction unhandled.
     */
    override fun dispatchTransaction(i: Int, parcel: Parcel, parcel2: Parcel): Boolean {
        val map = target
        return when (kind) {
            0 -> if (i == 1) {
                // The marker arrives as a binder. A local MarkerDelegate is used as is, and a
                // remote one is wrapped in a MarkerBinder proxy. A null binder still produces a
                // MapMarker, just with a null delegate.
                val binder = parcel.readStrongBinder()
                val markerDelegate: MarkerDelegate? = if (binder == null) {
                    null
                } else {
                    val localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
                    if (localInterface is MarkerDelegate) localInterface
                    else MarkerBinder(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4)
                }
                // Reading of the request is completed before the marker is used, so the parcel is
                // fully consumed whichever branch runs next.
                EncodedCallback.finishRead(parcel)
                val marker = MapMarker(markerDelegate)
                val fragment = map as MapFragment
                UiUtils.hideKeyboard(fragment.view)

                val mapPresenter = fragment.presenter()
                val data = marker.tag()
                // A battery-station tag opens its dialog even during a ride. Every other tag is
                // handled only while hasActiveRide is false. With an active ride the tap does
                // nothing, but the reply is still written.
                if (data is LanraTec) {
                    // A null presenter view skips the dialog without any other effect. The station
                    // is passed under the "arg_battery_station" argument key.
                    val view = mapPresenter.view as MapCallbacks?
                    if (view != null) {
                        val parentFragment: Fragment = view as MapFragment
                        val dialog = LanraTecInfoFragment()
                        dialog.arguments = BundleFactory.bundleOf(Pair("arg_battery_station", data))
                        dialog.show(parentFragment.childFragmentManager, null)
                    }
                } else if (!mapPresenter.hasActiveRide()) {
                    // Before any tag-specific work, the unpaid notice is hidden and its listener
                    // cleared, and an open booking view is closed. This happens for every tag,
                    // including tags that match no branch below.
                    val view = mapPresenter.view as MapCallbacks?
                    if (view != null) {
                        val mapFragment = view as MapFragment
                        mapFragment.unpaidView.visibility = View.GONE
                        mapFragment.unpaidView.listener = null
                    }
                    val scooterBookingHelper = mapPresenter.bookingHelper
                    if (scooterBookingHelper.isBookingShown()) {
                        val bookingView = mapPresenter.view as MapCallbacks?
                        if (bookingView != null) {
                            (bookingView as MapFragment).hideBooking()
                        }
                    }
                    val tag = marker.tag()
                    val repository = mapPresenter.repository
                    val interactionFlags = mapPresenter.interactionFlags
                    val analytics = mapPresenter.analytics
                    // Parking lot tap. It flags the click, clears the operation-area highlight,
                    // logs analytics and loads the lot's details from the API.
                    if (tag is ParkingLot) {
                        interactionFlags.parkingLotClicked = true
                        mapPresenter.areaLayerManager?.clearArea(Layer.AreaType.OPERATION)
                        val currentLocation = mapPresenter.locationProvider.lastLocation
                        // Analytics is logged only when a last location is known. The lot is
                        // loaded either way.
                        if (currentLocation != null) {
                            val userLatLng = LocationExt.toLatLng(currentLocation)
                            val bundle = AnalyticsBundles.create(analytics, "view", "map")
                            val event = TrackingEvent.PARKING_LOT_ICON_CLICK
                            bundle.putString("description", event.description)
                            AnalyticsBundles.putActionAndObject(InteractionType.CLICK, bundle, "action", event, "object")
                            bundle.putDouble("user_lat", userLatLng.latitude)
                            bundle.putDouble("user_lng", userLatLng.longitude)
                            // isClosed is checked first, so a lot that is both closed and abnormal
                            // is reported as "after_hours". Only a lot that is neither reports
                            // "in_operation".
                            bundle.putString(
                                "icon_type",
                                when {
                                    tag.isClosed -> "after_hours"
                                    tag.isAbnormal -> "routine_maintenance"
                                    else -> "in_operation"
                                }
                            )
                            bundle.putInt("parking_lot_id", tag.id.toInt())
                            analytics.eventLogger.log("find_wemo", bundle)
                        }
                        // A request from an earlier lot tap that is still running is disposed, so
                        // only the latest tap's result reaches the presenter. A subscription that
                        // is already disposed is left alone.
                        val previousDisposable = mapPresenter.parkingLotDisposable
                        if (previousDisposable != null) {
                            val activeDisposable = if (previousDisposable.isDisposed()) null else previousDisposable
                            if (activeDisposable != null) {
                                DisposeUtils.dispose(activeDisposable)
                            }
                        }
                        val parkingLotId = tag.id
                        val scooterRepository = repository as DefaultScooterRepository
                        // The lot is fetched with the repository's own parkingLotQuery. Results
                        // are observed on the main thread because both callbacks act on the
                        // presenter.
                        val parkingLotSingle = scooterRepository.api
                            .getParkingLot(parkingLotId, scooterRepository.parkingLotQuery)
                            .observeOn(SchedulerHolder.mainThread())
                        // The single is wrapped twice with presenter hooks before it is
                        // subscribed. The success callback receives the tapped lot as well as the
                        // API result.
                        val withSubscribeHook = SingleHookOperator(
                            parkingLotSingle,
                            PresenterConsumer(mapPresenter, 5),
                            RxDefaults.emptyConsumer,
                            2
                        )
                        val disposable = SingleHookOperator(withSubscribeHook, RxDefaults.emptyAction, PresenterAction(mapPresenter, 2), 2)
                            .subscribeBy(
                                onError = PresenterResultConsumer(mapPresenter, 7),
                                onSuccess = PresenterCallback(15, mapPresenter, tag)
                            )
                        // The subscription goes into the presenter's composite and into
                        // parkingLotDisposable. The second reference is what lets the next lot tap
                        // cancel it.
                        DisposableUtils.add(mapPresenter.compositeDisposable, disposable)
                        mapPresenter.parkingLotDisposable = disposable
                    } else if (tag is Scooter) {
                        interactionFlags.scooterClicked = true
                        // Selection is compared by id, so a fresh Scooter object for the same
                        // vehicle still counts as already selected. With no current selection, the
                        // result is false.
                        val selectedScooter = mapPresenter.scooterSelection.scooter
                        val isAlreadySelected: Boolean =
                            if (selectedScooter == null) false else tag.id == selectedScooter.id

                        // During a reservation, a different scooter is selected directly and a tap
                        // on the selected one does nothing. The operation-area check, panel reset
                        // and analytics are all skipped.
                        if (scooterBookingHelper.reservation.isReserved()) {
                            if (!isAlreadySelected) {
                                mapPresenter.selectScooter(marker, tag)
                            }
                        } else {
                            val areaLayerManager = mapPresenter.areaLayerManager
                            // Without a reservation, a scooter marker outside the operation layer
                            // is ignored, and so is any scooter when there is no area layer
                            // manager.
                            if (areaLayerManager != null && areaLayerManager.containsMarker(Layer.AreaType.OPERATION, marker)) {
                                // canShowScooterInfo gates only the panel reset,
                                // areaLayerManager.selectScooter and the analytics. selectScooter
                                // on the presenter runs for any scooter inside the operation area.
                                if (scooterBookingHelper.canShowScooterInfo()) {
                                    val scooterView = mapPresenter.view as MapCallbacks?
                                    if (scooterView != null) {
                                        val mapFragment = scooterView as MapFragment
                                        mapFragment.slidingUpPanel.collapse()
                                        val panelController = mapFragment.slidingUpPanel.contentController
                                        // Info already shown in the collapsed frame and the
                                        // expanded content is reset, so values from a previously
                                        // shown scooter do not stay on screen. Each reset runs
                                        // only if that view is present.
                                        if (panelController.hasContent()) {
                                            val contentFrame = panelController.current?.frame
                                            val collapsedInfo = contentFrame as? ScooterInfoContainer
                                            if (collapsedInfo != null) {
                                                (collapsedInfo.binding.infoView as ScooterInfoBasicView).reset()
                                            }
                                            val expandedInfo = panelController.findContent(ScooterInfoExpandedView::class.java)
                                            if (expandedInfo != null) {
                                                expandedInfo.scooterInfoBasicView.reset()
                                            }
                                        }
                                    }
                                    areaLayerManager.selectScooter(tag)
                                    val location = mapPresenter.userLocation
                                    // user_lat and user_lng are null when the presenter has no
                                    // user location. The scooter fields come straight from the
                                    // tapped tag.
                                    val bundle = BundleFactory.bundleOf(
                                        Pair("scooter_bat", tag.batPercent),
                                        Pair("remaining_km", tag.availableDistance),
                                        Pair("scooter_id", tag.id),
                                        Pair("scooter_lat", tag.lat),
                                        Pair("scooter_lng", tag.lng),
                                        Pair("user_lat", location?.latitude),
                                        Pair("user_lng", location?.longitude),
                                        Pair("pin_id", tag.styleId)
                                    )
                                    analytics.eventLogger.log("scooter_pin_click", bundle)
                                    analytics.minevelTracker.track("RB_click_scooter_pin")
                                }
                                mapPresenter.selectScooter(marker, tag)
                            }
                        }
                    } else if (tag is ScooterInfoState) {
                        // A tap on the info marker is forwarded to the fragment. When the view is
                        // null, nothing happens.
                        val infoView = mapPresenter.view as MapCallbacks?
                        if (infoView != null) {
                            (infoView as MapFragment).onInfoMarkerClick()
                        }
                    } else if (tag is LandalioLocation) {
                        mapPresenter.areaLayerManager?.clearArea(Layer.AreaType.OPERATION)
                        // The camera moves only when the presenter holds a map and a view. The
                        // analytics and the panel do not depend on the map.
                        val overlayMap = mapPresenter.map

                        // Continues unless the marker is known to lie outside the operation area
                        if (mapPresenter.areaLayerManager?.containsMarker(Layer.AreaType.OPERATION, marker) != false) {
                            if (overlayMap != null) {
                                val cameraView = mapPresenter.view as MapCallbacks?
                                if (cameraView != null) {
                                    val latLng = tag.latLng
                                    // The camera recentres on the location at the current zoom, so
                                    // the user's zoom level is kept.
                                    val zoom = overlayMap.getCameraPosition().zoom
                                    (cameraView as MapFragment).moveCamera(latLng, zoom)
                                }
                            }
                            val locationId = tag.id
                            val bundle = Bundle()
                            bundle.putString("view", "mappage")
                            bundle.putString("location", locationId)
                            analytics.eventLogger.log("car_pin_click", bundle)
                            val landalioView = mapPresenter.view as MapCallbacks?
                            if (landalioView != null) {
                                // The pickup and return ids are both set to the tapped location,
                                // so the collapsed view starts with returning to the same place.
                                val collapsedLocationId = tag.id
                                val returnLocationId = tag.id
                                // This requires the landalio search setting to be non-null,
                                // because !! throws NullPointerException otherwise. The start and
                                // end times are read from the same setting, once each.
                                val startSetting = mapPresenter.landalioState.source.value.searchSetting!!
                                val startAt = startSetting.startAt
                                val endSetting = mapPresenter.landalioState.source.value.searchSetting!!
                                val endAt = endSetting.endAt
                                val mapFragment = landalioView as MapFragment
                                val panel = mapFragment.slidingUpPanel
                                val collapsedListener = LandalioCollapsedListener(mapFragment)
                                val expandedListener = LandalioExpandedListener(mapFragment, 2)
                                val panelController = panel.contentController
                                val context = panelController.context
                                val collapsedView = LandalioCollapsedInfoView(context)
                                collapsedView.setLandalioCollapsedInfoViewListener(collapsedListener)
                                collapsedView.locationId = collapsedLocationId
                                collapsedView.returnLocationId = returnLocationId
                                collapsedView.startAt = startAt
                                collapsedView.endAt = endAt
                                val expandedView = LandalioExpandedInfoView(context)
                                expandedView.setLandalioExpandedInfoViewListener(expandedListener)
                                expandedView.bind(startAt, endAt, tag)
                                // Both views go into one PanelContent under the fixed key
                                // "key-landalio-info". The collapsed view receives ids and times
                                // through setters, and the expanded view receives the times and
                                // the location through bind.
                                panelController.show(PanelContent("key-landalio-info", collapsedView, expandedView))
                                mapFragment.updatePanelState(mapFragment.slidingUpPanel.isExpanded())
                                mapFragment.setPanelShown(true)
                                mapFragment.setMyLocationButtonShown(true)
                                // The map's bottom padding is set to the sum of two dimension
                                // resources, and the panel is then made draggable.
                                val dimensionPixelOffset = mapFragment.resources.getDimensionPixelOffset(2131165275)
                                mapFragment.setMapBottomPadding(
                                    mapFragment.resources.getDimensionPixelOffset(2131165363) + dimensionPixelOffset
                                )
                                mapFragment.setPanelDraggable(true)
                            }
                        }
                    } else if (tag is MapArea) {
                        // A tap on an area polygon's marker clears the selected area and nothing
                        // else.
                        mapPresenter.areaLayerManager?.clearSelectedArea()
                    } else if (tag is RentTutorialHint) {
                        // The tutorial opens only when there is a view, but the tutorial analytics
                        // event is logged either way.
                        val tutorialView = mapPresenter.view as MapCallbacks?
                        if (tutorialView != null) {
                            val mapFragment = tutorialView as MapFragment
                            mapFragment.startActivity(Intent(mapFragment.context, TutorialActivity::class.java))
                        }
                        val bundle = AnalyticsBundles.create(analytics, "view", "tutorial_pin")
                        bundle.putString("description", TrackingEvent.TUTORIAL_PIN_CLICK.description)
                        bundle.putString("action", InteractionType.CLICK.rawValue)
                        analytics.eventLogger.log("tutorial", bundle)
                    } else if (tag == "gameMarker") {
                        // The tag is compared with a string by equality. The marker is removed
                        // before the reward request, so it disappears even when no reward campaign
                        // is configured or the request fails.
                        mapPresenter.gameMarker.remove()
                        val config: _AppConfig? = mapPresenter.appConfigStore.current()
                        val rewardCampaignConfig: _RewardCampaignConfig? = config?.rewardCampaignConfig
                        if (rewardCampaignConfig != null) {
                            val key = rewardCampaignConfig.key
                            // The campaign key is posted and the result is observed on the main
                            // thread. On success, the presenter callback receives the campaign
                            // config.
                            mapPresenter.addDisposable(
                                (repository as DefaultScooterRepository).api.postGameReward(key)
                                    .observeOn(SchedulerHolder.mainThread())
                                    .subscribeBy(
                                        onError = ErrorConsumer(22),
                                        onSuccess = PresenterCallback(17, mapPresenter, rewardCampaignConfig)
                                    )
                            )
                        }
                    }
                }
                // The marker-click reply is written as no exception followed by the int 1 as the
                // boolean result. It is 1 for every tag, including tags that did nothing and taps
                // ignored during a ride.
                parcel2.writeNoException()
                parcel2.writeInt(1)
                true
            } else {
                false
            }
            1 -> if (i == 1) {
                val binder = parcel.readStrongBinder()
                // The map delegate is taken from a local interface when one exists, and otherwise
                // wrapped in a MapDelegateProxy. A null binder yields a wrapper over a null
                // delegate.
                val mapDelegate: MapDelegateProxy? = if (binder == null) {
                    null
                } else {
                    val localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    if (localInterface is MapDelegateProxy) localInterface
                    else MapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 4)
                }
                EncodedCallback.finishRead(parcel)
                val googleMap = MapDelegateWrapper(mapDelegate)
                val fragment: MapFragment = map as MapFragment
                // The MapCoverRunnable is posted on the fragment's handler to run 500 ms later,
                // after the rest of this setup has finished on this call.
                fragment.handler.postDelayed(MapCoverRunnable(fragment, 0), 500L)
                // The map is stored on the fragment first. Each block below reads fragment.map
                // again and skips its work when that is null.
                fragment.map = googleMap
                // Density is scaled before truncation. For example, at density 2.625 this gives
                // 73 px. It also reads the system display metrics rather than the fragment's
                // resources.
                val bottomPadding = (Resources.getSystem().displayMetrics.density * 28).toInt()

                // Raw transactions on the map delegate
                val paddingMap = fragment.map
                // In each delegate call here, a RemoteException is rethrown as the unchecked
                // RuntimeRemoteException, in the same way the Maps API surfaces remote failures.
                if (paddingMap != null) {
                    try {
                        val delegate: E_2 = paddingMap.delegate as MapDelegateProxy
                        val data = delegate.K()
                        // Three zeros and then bottomPadding, written in that order into the data
                        // from K, form the request that O sends with code 39.
                        data.writeInt(0)
                        data.writeInt(0)
                        data.writeInt(0)
                        data.writeInt(bottomPadding)
                        delegate.O(data, 39)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                val settingsMap = fragment.map
                if (settingsMap != null) {
                    try {
                        val delegate: E_2 = settingsMap.delegate as MapDelegateProxy
                        // One zero int is sent through J with code 20. The single int in the reply
                        // is read and discarded, and the reply is recycled.
                        val data = delegate.K()
                        data.writeInt(0)
                        val reply = delegate.J(data, 20)
                        reply.readInt()
                        reply.recycle()
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                // The first camera position is a fixed coordinate at the presenter's default zoom.
                // It does not depend on the user's location.
                fragment.map?.moveCamera(
                    CameraUpdates.newLatLngZoom(LatLng(25.041884, 121.546335), fragment.presenter().defaultZoom())
                )
                // Marker clicks reach the fragment through the public listener API. Map clicks go
                // through a new MapListenerStub around the fragment, sent to O with code 28.
                fragment.map?.setOnMarkerClickListener(fragment)
                val clickMap = fragment.map
                if (clickMap != null) {
                    val delegate: E_2 = clickMap.delegate as MapDelegateProxy
                    try {
                        val clickListener = MapListenerStub(fragment as ParcelableCreator)
                        val data = delegate.K()
                        EncodedCallback.writeBinder(data, clickListener)
                        delegate.O(data, 28)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                // Three camera listeners are registered, each with its own CameraEventHandler.
                // Their CameraListenerStub indexes 0, 1 and 2 pair with codes 96, 97 and 99.
                val firstCameraMap = fragment.map
                if (firstCameraMap != null) {
                    val cameraHandler = CameraEventHandler(fragment, 0)
                    val delegate: E_2 = firstCameraMap.delegate as MapDelegateProxy
                    try {
                        val cameraListener = CameraListenerStub(cameraHandler, 0)
                        val data = delegate.K()
                        EncodedCallback.writeBinder(data, cameraListener)
                        delegate.O(data, 96)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                val secondCameraMap = fragment.map
                if (secondCameraMap != null) {
                    val cameraHandler = CameraEventHandler(fragment, 0)
                    val delegate: E_2 = secondCameraMap.delegate as MapDelegateProxy
                    try {
                        val cameraListener = CameraListenerStub(cameraHandler, 1)
                        val data = delegate.K()
                        EncodedCallback.writeBinder(data, cameraListener)
                        delegate.O(data, 97)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                val thirdCameraMap = fragment.map
                if (thirdCameraMap != null) {
                    val cameraHandler = CameraEventHandler(fragment, 0)
                    val delegate: E_2 = thirdCameraMap.delegate as MapDelegateProxy
                    try {
                        val cameraListener = CameraListenerStub(cameraHandler, 2)
                        val data = delegate.K()
                        EncodedCallback.writeBinder(data, cameraListener)
                        delegate.O(data, 99)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                val activity = fragment.activity
                if (activity != null) {
                    // A result of 0 equals PackageManager.PERMISSION_GRANTED. Only with fine
                    // location granted does the presenter get the map and the style loader get a
                    // new task helper and style load.
                    if (PermissionUtils.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        val mapPresenter = fragment.presenter()
                        mapPresenter.map = googleMap
                        val scooterTaskHelper = ScooterTaskHelper(mapPresenter, activity, googleMap)
                        val styleLoader = mapPresenter.scooterStyleLoader
                        styleLoader.taskHelper = scooterTaskHelper
                        // A style request that has not finished is disposed before a new one
                        // starts, so each loader has at most one style load in flight.
                        val previousDisposable = styleLoader.disposable
                        if (previousDisposable != null) {
                            val activeDisposable = if (!previousDisposable.isDisposed()) previousDisposable else null
                            if (activeDisposable != null) {
                                DisposeUtils.dispose(activeDisposable)
                            }
                        }
                        val scooterStyles = (styleLoader.repository as DefaultScooterRepository).api.getScooterStyles()
                        val mapper = ResultMapper(3)
                        // The style response is mapped through ResultMapper and delivered on the
                        // main thread. Failure goes to ScooterStyleCallback variant 0 and success
                        // to variant 1.
                        styleLoader.disposable = SingleMapOperator(scooterStyles, mapper, 3)
                            .observeOn(SchedulerHolder.mainThread())
                            .subscribeBy(
                                onError = ScooterStyleCallback(styleLoader, 0),
                                onSuccess = ScooterStyleCallback(styleLoader, 1)
                            )
                        fragment.presenter().refreshMap(true, true, true)
                    }
                } else {
                    // With no activity, the map is refreshed without giving the presenter the map
                    // and without loading styles.
                    fragment.presenter().refreshMap(true, true, true)
                }
                // Unlike the marker-click reply, this reply carries no result value after the
                // no-exception header.
                parcel2.writeNoException()
                true
            } else {
                false
            }
            else -> if (i == 1) {
                // The tap position is read as a LatLng parcelable before the request is finished.
                val latLng = EncodedCallback.readParcelable(parcel, LatLng.CREATOR) as LatLng
                EncodedCallback.finishRead(parcel)
                val fragment = map as MapFragment
                UiUtils.hideKeyboardFrom(fragment.requireActivity())
                val mapPresenter = fragment.presenter()
                val rentState = mapPresenter.rentState
                // A tap acts only while the rent status is NO_RENTING or OVER_TIME and no ride is
                // active. Otherwise the reply is written and nothing else happens.
                if ((rentState.source.value.rentStatus == RentStatus.NO_RENTING ||
                        rentState.source.value.rentStatus == RentStatus.OVER_TIME) && !mapPresenter.hasActiveRide()
                ) {
                    // The filter decides what a map tap does. Scooter taps pick areas, vehicle or
                    // bike taps close the landalio info, and any other filter does nothing.
                    val filter = mapPresenter.landalioState.source.value.filter
                    if (filter == ScooterFilter) {
                        val areaLayerManager = mapPresenter.areaLayerManager
                        if (areaLayerManager != null) {
                            val selectedScooter = areaLayerManager.selectedScooter
                            // With a selected scooter, the fallback layer key joins
                            // "default-addition-area-layer" with that scooter's groupId. Without
                            // one, it is "default-area-layer". Only the fallback search below uses
                            // this key.
                            val layerKey = if (selectedScooter != null) {
                                KeyUtils.join("default-addition-area-layer", selectedScooter.groupId)
                            } else {
                                "default-area-layer"
                            }
                            val containing = ArrayList<MapPolygon>()
                            for (polygon in areaLayerManager.polygons) {
                                val points = polygon.points()
                                val geodesic: Boolean
                                try {
                                    val delegate: E_2 = polygon.delegate as PolygonDelegate
                                    // For each polygon, J is called with code 18 on the polygon
                                    // delegate. A nonzero int in the reply becomes the geodesic
                                    // flag passed to containsLocation.
                                    val reply = delegate.J(delegate.K(), 18)
                                    geodesic = reply.readInt() != 0
                                    reply.recycle()
                                } catch (e: RemoteException) {
                                    throw RuntimeRemoteException(e)
                                }
                                if (PolygonMath.containsLocation(latLng, points, geodesic)) {
                                    containing.add(polygon)
                                }
                            }
                            // Topmost tapped area by z-index
                            val topmost = containing.maxByOrNull { (it.tag() as MapArea).layer.getzIndex() }
                            // The tag cast is unchecked, so every polygon that contains the tap
                            // must carry a MapArea tag or maxByOrNull throws ClassCastException.
                            // For example, a tap inside polygons at z-index 1 and 3 highlights the
                            // area at z-index 3.
                            var area: MapArea? = topmost?.tag() as? MapArea
                            if (area != null) {
                                // A hit replaces the current selection. The result of
                                // highlightArea for that area and point is stored as
                                // highlightedArea.
                                areaLayerManager.clearSelectedArea()
                                areaLayerManager.highlightedArea = areaLayerManager.highlightArea(area, latLng)
                            } else {
                                val areaType = Layer.AreaType.OPERATION
                                // The fallback looks up the layer key inside the OPERATION group.
                                // A missing group or layer gives no area.
                                val areaLayer = areaLayerManager.layerGroups[areaType]?.layers?.get(layerKey)
                                area = if (areaLayer != null) {
                                    // The layer's boundaryPolygons are searched when the layer's
                                    // own type is OPERATION, and its areaPolygons otherwise. Only
                                    // the first candidate accepted by FilterPredicate is
                                    // considered, and later candidates are never checked.
                                    val candidates =
                                        if (areaLayer.areaType == areaType) areaLayer.boundaryPolygons else areaLayer.areaPolygons
                                    val optional = candidates.stream().filter(FilterPredicate(latLng, 0)).findFirst()
                                    var found: MapPolygon? = null
                                    if (optional.isPresent) {
                                        val first: MapPolygon = optional.get()
                                        found = first
                                        // A tap inside a hole does not count as a hit
                                        if (!first.holes().isEmpty()) {
                                            for (hole in first.holes()) {
                                                // Holes are always tested with geodesic false,
                                                // whatever flag the outer polygon uses.
                                                if (PolygonMath.containsLocation(latLng, hole, false)) {
                                                    found = null
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    found?.tag() as? MapArea
                                } else {
                                    null
                                }
                                if (area != null) {
                                    areaLayerManager.clearSelectedArea()
                                    areaLayerManager.highlightedArea = areaLayerManager.highlightArea(area, latLng)
                                }
                            }
                            // When neither search finds an area, the selected area is cleared. In
                            // every case the layer's scooter selection is then dropped.
                            if (area == null) {
                                areaLayerManager.clearSelectedArea()
                            }
                            areaLayerManager.selectScooter(null)
                        }
                        // The presenter's selection is cleared even when there is no area layer
                        // manager.
                        mapPresenter.clearSelection()
                        val preferences = (mapPresenter.reminderRepository.store as PreferenceStore).preferences
                        // Reminder stays active for ten minutes after it was stored
                        if (preferences.getLong("open_trunk_reminder_time", -1L) != -1L &&
                            600000L - (ZonedDateTime.now().toEpochSecond() * 1000L -
                                preferences.getLong("open_trunk_reminder_time", -1L)) > 0L
                        ) {
                            // -1 means no reminder time is stored. For example, a time stored
                            // 240000 ms ago gives 600000 − 240000 = 360000 > 0, so the reminder
                            // shows, while one stored 700000 ms ago gives −100000 and does not.
                            // The current time is truncated to whole seconds before it is compared
                            // with the stored milliseconds.
                            mapPresenter.showOpenTrunkReminder()
                        }
                    } else if (filter is VehicleFilter || filter == BikeFilter) {
                        // Closes the landalio info and moves the panel to a fixed state.
                        mapPresenter.closeLandalioInfo()
                        // VehicleFilter is matched by type and BikeFilter by equality.
                        // closeLandalioInfo runs even without a view, and only the panel state
                        // change needs one.
                        val view = mapPresenter.view as MapCallbacks?
                        if (view != null) {
                            (view as MapFragment).setPanelState(5)
                        }
                    }
                }
                // The map-click reply, like the map-ready reply, has no result value. It is
                // written even when the rent state skipped all handling.
                parcel2.writeNoException()
                true
            } else {
                false
            }
        }
    }

    /**
     * Kind 0, the marker click listener. The handler must be a MapFragment at runtime despite the
     * declared parameter type.
     */
    constructor(handler: ErrorDialogState) : super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3) {
        this.kind = 0
        this.target = handler
    }

    /**
     * Kind 1, the map-ready callback. It performs the fragment's one-time map setup and registers
     * the map click stub.
     */
    constructor(handler: ActivityCreatedState) : super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3) {
        this.kind = 1
        this.target = handler
    }
}
