/*
 * Runs the key page mini map. It loads nearby scooters and parking lots when the camera moves,
 * renders them through MapRenderer, fetches marker details on taps, and loads area geometries
 * while the map is expanded. A camera move chains two requests, scooters first and then parking
 * lots, and the parking-lot result calls refreshMap, which redraws the markers and reconciles the
 * selected item with the new lists. Each request kind keeps its own Disposable; it is disposed
 * before a new request of that kind and again on ON_DESTROY. map and mapRenderer are never
 * assigned in this class except that mapRenderer is cleared on destroy, and each renderer use
 * checks it for null.
 */
package com.lanvoza.keypageminimap;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanvoza.R;
import com.lanvoza.model.ApiManager;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.EventTracker;
import com.lanvoza.model.LocationHelper;
import com.lanvoza.model.LocationHelper2;
import com.lanvoza.model.RegistrationManager;
import com.lanvoza.model.RentManager;
import com.lanvoza.model.RuifangAlertAction;
import com.lanvoza.model.domain.ApiError;
import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.domain.Geometry;
import com.lanvoza.model.domain.KeyPageInfo;
import com.lanvoza.model.domain.MapItem;
import com.lanvoza.model.domain.ParkingLot;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.ServiceArea;
import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.entity.SingleResult;
import com.lanvoza.model.geo.GeoUtils;
import com.lanvoza.model.maprenderer.MapArea;
import com.lanvoza.model.maprenderer.MapRenderer;
import com.lanvoza.model.maprenderer.MapState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class KeyPageMiniMapPresenter implements LifecycleObserver {
    /**
     * Changed only by toggleExpanded; while true, refreshMap and showMarkerDetail also draw
     * geometries and the scooter overlay and label.
     */
    boolean expanded;
    float zoomLevel;
    LatLng center;
    /**
     * When set, the first handled location fix also expands the map; it is cleared after that
     * single use.
     */
    boolean pendingLocate;
    /**
     * Becomes true at the first location fix received while map is set, so the camera jumps to the
     * user only once.
     */
    boolean locationHandled;
    public KeyPageInfo keyPageInfo;
    /**
     * MapState of the marker placed by showScooterAt or showKeyPageInfoMarker; onMarkerClick
     * ignores clicks on that marker.
     */
    private MapState selectedTarget;
    /**
     * Latest nearby results. They start as empty lists so refreshMap and isInCurrentList can
     * iterate them before any response arrives.
     */
    private List<ParkingLot> parkingLots;
    private List<Scooter> scooters;
    /**
     * Null until the first successful geometry load; toggleExpanded uses null to decide between
     * loading and redrawing.
     */
    List<Geometry> geometries;

    public LocationHelper2 locationHelper;
    LocationHelper userSettings;
    RegistrationManager ridingState;
    public CurrentUserManager keyPageParams;
    public KeyPageMiniMapView view;

    private ApiManager appComponent;
    /**
     * One Disposable per request kind, so a new request can cancel the previous one of its kind.
     * Parking-lot detail and nearby parking-lot requests share this one, so each cancels the
     * other.
     */
    private Disposable parkingLotDisposable;
    private Disposable scooterDisposable;
    private Disposable geometryDisposable;
    private Disposable latLngDisposable;

    private ParkingLot parkingLot;
    public Scooter scooter;
    Location lastLocation;

    MapRenderer mapRenderer;
    /**
     * Overwritten by each drawSearchCircle(1000) call in refreshMap and showMarkerDetail.
     */
    com.google.android.gms.maps.model.c searchCircle;
    GoogleMap map;
    private EventTracker analytics;
    RentManager rentSession;

    public KeyPageMiniMapPresenter(
            KeyPageMiniMapView view,
            CurrentUserManager keyPageParams,
            ApiManager appComponent,
            Scooter scooter,
            ParkingLot parkingLot,
            LocationHelper2 locationHelper,
            LatLng center,
            RegistrationManager ridingState,
            EventTracker analytics,
            LocationHelper userSettings,
            boolean pendingLocate
    )
    {
        this.lastLocation = null;
        this.expanded = false;

        this.view = view;
        this.keyPageParams = keyPageParams;
        // Read once from keyPageParams; detachView releases it on destroy.
        this.rentSession = keyPageParams.rentManager;
        this.locationHelper = locationHelper;
        this.appComponent = appComponent;
        this.scooter = scooter;
        this.parkingLot = parkingLot;
        this.center = center;
        this.ridingState = ridingState;
        this.analytics = analytics;
        this.pendingLocate = pendingLocate;
        this.userSettings = userSettings;

        this.parkingLots = new ArrayList<>();
        this.scooters = new ArrayList<>();
        // Registration makes ON_DESTROY call detachView.
        view.getLifecycleOwner().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void detachView()
    {
        // Cleared first, so callbacks that still arrive skip renderer work through their null
        // checks.
        mapRenderer = null;
        rentSession.release();

        // Each Disposable stays null until its first request, hence the null checks before
        // disposing.
        if (parkingLotDisposable != null && !parkingLotDisposable.isDisposed())
        {
            parkingLotDisposable.dispose();
        }
        if (scooterDisposable != null && !scooterDisposable.isDisposed())
        {
            scooterDisposable.dispose();
        }
        if (latLngDisposable != null && !latLngDisposable.isDisposed())
        {
            latLngDisposable.dispose();
        }
        if (geometryDisposable != null && !geometryDisposable.isDisposed())
        {
            geometryDisposable.dispose();
        }
    }

    /**
     * A successful response with a body replaces parkingLots; any other response keeps the old
     * list and skips the refresh. When the presenter holds a parkingLot, the list entry with the
     * same id is removed (the last one if several match) and the held object is added as a marker
     * instead. tag decides whether refreshMap runs; the only caller in this class passes true.
     */
    private void onParkingLotsLoaded(boolean tag, Response response)
    {
        if (response.isSuccessful() && response.body() != null)
        {
            List<ParkingLot> pList = ((ListResult<ParkingLot>) response.body()).getData();

            if (parkingLot != null)
            {
                ParkingLot sameMarker = null;
                for (ParkingLot pl: pList)
                {
                    if (pl.getId().equals(parkingLot.getId()))
                    {
                        sameMarker = pl;
                    }
                }

                if (sameMarker != null)
                {
                    // Removing the entry changes the response's own list, which then becomes
                    // parkingLots.
                    pList.remove(sameMarker);

                    if (mapRenderer != null)
                    {
                        mapRenderer.addMarker(MapRenderer.Source.OPERATION, parkingLot);
                    }
                }
            }

            parkingLots = pList;
            if (tag) refreshMap();
        }
    }

    /**
     * Logs the enhanced trace to Crashlytics and shows the generic server error; parkingLots keeps
     * its previous value.
     */
    private void onParkingLotsError(Throwable throwable)
    {
        Throwable error = RxJava2Debug.getEnhancedStackTrace(throwable);
        Log.getStackTraceString(error);
        Crashlytics.logException(error);
        view.showErrorMessage(R.string.error_server_generic_error);
    }

    private void disposeParkingLotRequest()
    {
        if (parkingLotDisposable != null && !parkingLotDisposable.isDisposed())
        {
            parkingLotDisposable.dispose();
        }
    }

    final boolean isMapReady()
    {
        return map != null;
    }

    /**
     * Flips expanded and tells the view. On expanding, it records the camera zoom, then either
     * loads geometries around the camera target or redraws the cached ones. It shows the overlay
     * and label for the selected scooter, or passes null when the selection is missing or is not a
     * scooter, and logs the expansion. Collapsing clears the area layer and hides the overlay, the
     * label and the area info.
     */
    public final void toggleExpanded()
    {
        expanded = !expanded;
        view.setMapExpanded(expanded);
        if (expanded)
        {
            zoomLevel = map.getCameraPosition().zoom;
            if (mapRenderer != null && mapRenderer.areaLayer.isEnabled())
            {
                // Geometries are fetched around the camera target only when none are cached; later
                // expansions reuse the cache, which onMarkerClick can refresh.
                if (geometries == null)
                {
                    double lat = map.getCameraPosition().target.latitude;
                    double lng = map.getCameraPosition().target.longitude;
                    loadGeometries(lat, lng);
                }
                else
                {
                    mapRenderer.drawGeometries(geometries);
                }
            }

            if (mapRenderer != null)
            {
                MapState myMapState = mapRenderer.selectedState;
                if (myMapState != null && myMapState.item != null && myMapState.item instanceof Scooter)
                {
                    Scooter myScooter = (Scooter) myMapState.item;
                    mapRenderer.showScooterOverlay(myScooter);
                    mapRenderer.showScooterLabel(myScooter);
                }
                else
                {
                    mapRenderer.showScooterOverlay((Scooter) null);
                    mapRenderer.showScooterLabel((Scooter) null);
                }
            }

            // Logged on every expand with rentSession's current rent.
            analytics.trackMiniMapExpanded(keyPageParams.userId, rentSession.currentRent);
        }
        else
        {
            if (mapRenderer != null)
            {
                mapRenderer.areaLayer.clear();
                mapRenderer.hideScooterOverlay();
                mapRenderer.hideScooterLabel();
                mapRenderer.hideAreaInfo();
            }
        }
    }

    /**
     * Cancels any in-flight geometry request before starting a new one. A success caches the list
     * even while collapsed, but draws it only if the map is still expanded with the area layer
     * enabled. An HTTP error body is parsed into an ErrorResponse with the ApiManager's Gson.
     * Handled errors stay silent, while others show their resource or the generic message. A
     * missing error body also shows the generic message, and a thrown exception shows the
     * connection-failure text for timeouts and the generic message otherwise.
     */
    final void loadGeometries(double lat, double lng)
    {
        if (geometryDisposable != null && !geometryDisposable.isDisposed())
        {
            geometryDisposable.dispose();
        }

        geometryDisposable = appComponent.getGeometries(lat, lng).subscribe(
                new Consumer()
                {
                    @Override
                    public final void accept(Object response)
                    {
                        Response response1 = (Response) response;
                        if (response1.isSuccessful() && response1.body() != null)
                        {
                            geometries = ((ListResult<Geometry>) response1.body()).getData();
                            if (mapRenderer != null && expanded && mapRenderer.areaLayer.isEnabled())
                            {
                                mapRenderer.drawGeometries(((ListResult<Geometry>) response1.body()).getData());
                            }
                        }
                        else
                        {
                            ResponseBody errorBody = response1.errorBody();
                            if (errorBody != null)
                            {
                                ErrorResponse errorResponse = ErrorResponse.jsonToErrorResponse(appComponent.gson, errorBody.d());
                                ApiError error = errorResponse.getError();
                                if (error.isHandled())
                                {
                                    return;
                                }

                                if (error.hasMessageRes())
                                {
                                    view.showErrorMessage(error.getMessageRes());
                                }
                                else
                                {
                                    view.showErrorMessage(R.string.error_server_generic_error);
                                }
                            }
                            else
                            {
                                view.showErrorMessage(R.string.error_server_generic_error);
                            }
                        }
                    }
                },
                new Consumer()
                {
                    @Override
                    public final void accept(Object throwable)
                    {
                        if (((Throwable) throwable) instanceof SocketTimeoutException)
                        {
                            view.showErrorMessage(R.string.error_connection_fail);
                        }
                        else
                        {
                            view.showErrorMessage(R.string.error_server_generic_error);
                        }
                    }
                }
        );
    }

    /**
     * Always stores the location, but acts only on the first fix that arrives while map is set.
     * That fix centres the camera at the default zoom and, if a locate was requested, expands the
     * map once. Fixes that arrive earlier are stored without moving the camera.
     */
    final void onLocationChanged(Location location)
    {
        this.lastLocation = location;
        if (isMapReady() && !locationHandled)
        {
            locationHandled = true;
            LatLng myLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            view.moveCamera(myLatLng, locationHelper.getDefaultZoom());

            if (pendingLocate)
            {
                pendingLocate = false;
                toggleExpanded();
            }
        }
    }

    public final void onScooterSelected(Scooter scooter)
    {
        // A scooter without a position, or a missing renderer, skips the area check and shows no
        // alert.
        if (!scooter.hasPosition()) return;
        if (mapRenderer == null) return;

        List<MapArea> areas = mapRenderer.findAreasAt(scooter.getPosition());
        // Looks through the areas at the scooter's position using isNonAlertArea as the test.
        final MapArea nonAlertArea = org.apache.commons.collections4.d.a(
                areas,
                MapArea -> isNonAlertArea(MapArea)
        );

        // The alert shows when no area comes back or the returned area's geometry fails
        // GeoUtils.isValid; the event is logged only while a rent exists.
        if (nonAlertArea == null || !GeoUtils.isValid(nonAlertArea.geometry))
        {
            view.showRuifangAlert();

            if (rentSession.currentRent != null)
            {
                analytics.logEvent("key_page_display_ruifang_alert", EventTracker.buildParams(
                        new RuifangAlertAction(analytics, keyPageParams.userId, rentSession.currentRent)));
            }
        }
    }

    /**
     * True only for areas whose service area type equals NON_ALERT.
     */
    private static boolean isNonAlertArea(MapArea MapArea)
    {
        return MapArea.serviceArea.getAreaType().equals(ServiceArea.AreaType.NON_ALERT);
    }

    /**
     * Places a marker for the scooter at the given coordinates rather than at its own position,
     * remembers it as selectedTarget, and highlights its group; without a renderer, selectedTarget
     * becomes null.
     */
    public final void showScooterAt(double lat, double lng, Scooter scooter)
    {
        selectedTarget = createMarkerInfo(Double.valueOf(lat), Double.valueOf(lng), scooter);
        showScooterGroup(scooter.getGroupId());
    }

    private void showKeyPageInfoMarker()
    {
        // Needs both the scooter and keyPageInfo; keyPageInfo is never assigned in this class, so
        // until it is set elsewhere this returns immediately.
        if (scooter == null || keyPageInfo == null) return;
        // Uses the key page info's coordinates and group id, not the scooter's own.
        selectedTarget = createMarkerInfo(Double.valueOf(keyPageInfo.getLat()), Double.valueOf(keyPageInfo.getLng()), scooter);
        showScooterGroup(keyPageInfo.getScooterGroupId());
    }

    private MapState createMarkerInfo(Double lat, Double lng, Scooter scooter)
    {
        MapState result = null;
        if (mapRenderer != null)
        {
            LatLng latLng = new LatLng(lat, lng);
            result = mapRenderer.addScooterMarker(MapRenderer.Source.OPERATION, scooter, latLng);
        }

        return result;
    }

    private void showScooterGroup(String groupId)
    {
        if (mapRenderer == null) return;
        // A fresh Scooter with only its group id set is what highlightScooterGroup receives.
        Scooter scooter = new Scooter();
        scooter.setGroupId(groupId);

        mapRenderer.highlightScooterGroup(scooter);
    }

    // ///////////////
    // Map Interface
    // ///////////////

    public final void onMarkerClick(Marker marker)
    {
        // Area markers only hide the area info. Any other marker needs a non-empty marker.d() and
        // must differ from selectedTarget's marker. A click whose marker.b() equals that of the
        // renderer's selected marker is also ignored. When marker.b() is null, Boolean.FALSE is
        // compared instead; it never equals the String id, so such clicks go on.
        if (marker.getTag() instanceof MapArea)
        {
            if (mapRenderer != null)
            {
                mapRenderer.hideAreaInfo();
            }
        }
        else if (!TextUtils.isEmpty(marker.d()) && (selectedTarget == null || !marker.equals(selectedTarget.marker)))
        {
            // Ignore a click on the marker that is already selected
            if (mapRenderer != null)
            {
                MapState state = mapRenderer.selectedState;
                Marker selectedMarker;
                String selectedId;
                if (state != null && (selectedMarker = state.marker) != null)
                {
                    selectedId = selectedMarker.b();
                }
                else
                {
                    selectedId = null;
                }
                Object markerId = marker.b();
                if (Intrinsics.areEqual(selectedId, markerId == null ? Boolean.FALSE : markerId))
                {
                    return;
                }
            }

            if (marker.getTag() instanceof ParkingLot)
            {
                ParkingLot pl = (ParkingLot) marker.getTag();

                // Also cancels any nearby-parking-lot load, because both use parkingLotDisposable.
                disposeParkingLotRequest();
                // showLoading runs when the request is subscribed; hideLoading is attached through
                // the a(...) call below.
                parkingLotDisposable = appComponent.getParkingLot(pl.getId()).doOnSubscribe(new Consumer()
                {
                    @Override
                    public final void accept(Object disposable)
                    {
                        showLoading((Disposable) disposable);
                    }
                }).a(new Action()
                {
                    @Override
                    public final void run()
                    {
                        hideLoading();
                    }
                }).subscribe(new Consumer()
                {
                    @Override
                    public final void accept(Object response)
                    {
                        onParkingLotDetailLoaded(marker, (Response) response);
                    }
                }, new Consumer()
                {
                    @Override
                    public final void accept(Object throwable)
                    {
                        onParkingLotDetailError((Throwable) throwable);
                    }
                });
            }
            else if (marker.getTag() instanceof Scooter)
            {
                // Scooter taps turn loading on here; onScooterDetailLoaded and
                // onScooterDetailError turn it off.
                view.setLoading(true);

                if (scooterDisposable != null && !scooterDisposable.isDisposed())
                {
                    scooterDisposable.dispose();
                }
                scooterDisposable = appComponent.getScooter(marker.d()).subscribe(
                        new Consumer()
                        {
                            @Override
                            public final void accept(Object response)
                            {
                                onScooterDetailLoaded(marker, (Response) response);
                            }
                        },
                        new Consumer()
                        {
                            @Override
                            public final void accept(Object throwable)
                            {
                                onScooterDetailError((Throwable) throwable);
                            }
                        }
                );
            }

            // While expanded with areas enabled, a tap on any parking-lot or scooter marker
            // reloads geometries around that marker, whether or not the detail request succeeds.
            if (expanded && mapRenderer != null && mapRenderer.areaLayer.isEnabled())
            {
                loadGeometries(marker.getPosition().latitude, marker.getPosition().longitude);
            }
        }
    }

    private void showLoading(Disposable disposable)
    {
        view.setLoading(true);
    }

    private void hideLoading()
    {
        view.setLoading(false);
    }

    /**
     * On success the fetched lot replaces the marker tag, so showMarkerDetail renders the full
     * record.
     */
    private void onParkingLotDetailLoaded(Marker marker, Response response)
    {
        if (response.isSuccessful() && response.body() != null)
        {
            ParkingLot parkingLot = ((SingleResult<ParkingLot>) response.body()).getData();

            view.setLoading(false);
            marker.setTag(parkingLot);
            showMarkerDetail(marker);
        }
    }

    /**
     * Clears loading, hides the panel and runs refreshMap, so the stale selection is reconciled
     * with the loaded lists.
     */
    private void onParkingLotDetailError(Throwable throwable)
    {
        view.setLoading(false);
        view.showErrorMessage(R.string.error_server_generic_error);
        view.hideDetailPanel();
        refreshMap();
    }

    private void onScooterDetailLoaded(Marker marker, Response response)
    {
        // Loading is cleared before the success check, so it ends even on an unsuccessful
        // response.
        view.setLoading(false);
        if (response.isSuccessful() && response.body() != null)
        {
            Scooter scooter = ((SingleResult<Scooter>) response.body()).getData();
            marker.setTag(scooter);
            showMarkerDetail(marker);
        }
    }

    private void onScooterDetailError(Throwable throwable)
    {
        view.setLoading(false);
        view.showErrorMessage(R.string.error_get_scooter_info);
        refreshMap();
        view.hideDetailPanel();
    }

    /**
     * Each camera move cancels the previous nearby request and starts a new one at the camera
     * target, with coordinates cast to float. On success the scooter list is replaced and a nearby
     * parking-lot request follows; only that second result refreshes the map.
     */
    public final void onCameraMoved(LatLng latLng)
    {
        if (latLngDisposable != null && !latLngDisposable.isDisposed())
        {
            latLngDisposable.dispose();
        }

        latLngDisposable = appComponent.getNearbyScooters(
                (float) latLng.latitude,
                (float) latLng.longitude
        ).subscribe(
                new Consumer()
                {
                    @Override
                    public final void accept(Object response)
                    {
                        onNearbyScootersLoaded(latLng, (Response) response);
                    }
                }, new Consumer()
                {
                    @Override
                    public final void accept(Object throwable)
                    {
                        logNearbyError((Throwable) throwable);
                    }
                }
        );
    }

    private void onNearbyScootersLoaded(LatLng latLng, Response response)
    {
        if (response.isSuccessful() && response.body() != null)
        {
            // scooters is replaced before the parking-lot request starts, so if that request fails
            // the new scooters are not drawn until a later refresh.
            scooters = ((ListResult<Scooter>) response.body()).getData();
            float lat = (float) latLng.latitude;
            float lng = (float) latLng.longitude;
            // Drops any parking-lot request still pending, including a detail request from a
            // marker tap.
            disposeParkingLotRequest();
            parkingLotDisposable = appComponent.getNearbyParkingLots(lat, lng).subscribe(
                    new Consumer()
                    {
                        @Override
                        public final void accept(Object result)
                        {
                            onParkingLotsLoaded(true, (Response) result);
                        }
                    }, new Consumer()
                    {
                        @Override
                        public final void accept(Object throwable)
                        {
                            onParkingLotsError((Throwable) throwable);
                        }
                    });
        }
    }

    /**
     * Nearby-scooter failures are only logged to Crashlytics; no message reaches the view.
     */
    private void logNearbyError(Throwable throwable)
    {
        Throwable error = RxJava2Debug.getEnhancedStackTrace(throwable);
        getClass().getSimpleName();
        Log.getStackTraceString(error);
        Crashlytics.logException(error);
    }

    /**
     * Redraws the operation markers from scooters and parkingLots, then settles the selection. A
     * selected scooter still in the list keeps its group highlighted. A selected parking lot still
     * in the list is deselected and the panel is hidden. The key page info marker is then placed
     * again, and when expanded the cached geometries and the overlay and label of the presenter's
     * scooter are drawn. Example: if the selected scooter's id is absent from the new list, the
     * panel closes.
     */
    final void refreshMap()
    {
        if (mapRenderer == null) return;

        // The selection is read before resetMarkers, which receives it.
        MapState state = mapRenderer.selectedState;
        searchCircle = mapRenderer.drawSearchCircle(1000);
        mapRenderer.resetMarkers(MapRenderer.Source.OPERATION, state);
        mapRenderer.addMarkers(MapRenderer.Source.OPERATION, scooters);
        mapRenderer.addMarkers(MapRenderer.Source.OPERATION, parkingLots);

        if (state != null && state.item != null)
        {
            MapItem item = state.item;
            if (isInCurrentList(item))
            {
                // Only scooters stay selected across a refresh; a parking lot that is still
                // present still loses its selection.
                if (item instanceof Scooter)
                {
                    mapRenderer.highlightScooterGroup((Scooter) item);
                }
                else
                {
                    mapRenderer.deselect(MapRenderer.Source.OPERATION);
                    mapRenderer.resetSelectedState();
                    view.hideDetailPanel();
                }
            }
            else
            {
                // The item is not in the loaded lists, so its marker is added back
                mapRenderer.deselect(MapRenderer.Source.OPERATION);
                mapRenderer.resetSelectedState();
                mapRenderer.addMarker(MapRenderer.Source.OPERATION, item);
                view.hideDetailPanel();
            }
        }

        // Runs after the marker reset and replaces selectedTarget with the key page scooter
        // marker.
        showKeyPageInfoMarker();

        if (expanded)
        {
            if (mapRenderer.areaLayer.isEnabled()) {
                if (geometries != null) mapRenderer.drawGeometries(geometries);
            }

            // Uses the presenter's scooter field, not the selected item.
            mapRenderer.showScooterOverlay(scooter);
            mapRenderer.showScooterLabel(scooter);
        }
    }

    /**
     * Matches by id with equals, so a reloaded object with the same id counts as present; items
     * other than Scooter and ParkingLot always give false.
     */
    private boolean isInCurrentList(MapItem item)
    {
        if (item instanceof Scooter)
        {
            for (Scooter s : scooters)
            {
                if (s.getId().equals(((Scooter) item).getId()))
                {
                    return true;
                }
            }
        }
        else if (item instanceof ParkingLot)
        {
            for (ParkingLot pl : parkingLots)
            {
                if (pl.getId().equals(((ParkingLot) item).getId()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Selects the tapped item on the renderer and opens the detail panel; without a renderer,
     * nothing is shown. For scooters it first redraws the search circle and the key page marker,
     * then selects. When expanded it also draws geometries and the scooter overlay and label.
     */
    private void showMarkerDetail(Marker marker)
    {
        if (marker.getTag() instanceof ParkingLot)
        {
            ParkingLot parkingLot = (ParkingLot) marker.getTag();

            if (mapRenderer != null)
            {
                mapRenderer.deselect(MapRenderer.Source.OPERATION);
                mapRenderer.selectItem(MapRenderer.Source.OPERATION, parkingLot, null);
                view.showParkingLot(parkingLot);
                view.showDetailPanel();
            }
        }
        else if (marker.getTag() instanceof Scooter)
        {
            Scooter scooter = (Scooter) marker.getTag();
            if (mapRenderer != null)
            {
                mapRenderer.deselect(MapRenderer.Source.OPERATION);
                searchCircle = mapRenderer.drawSearchCircle(1000);
                showKeyPageInfoMarker();
                mapRenderer.selectItem(MapRenderer.Source.OPERATION, scooter, null);
                view.showScooter(scooter);
                view.showDetailPanel();
                if (expanded)
                {
                    if (mapRenderer.areaLayer.isEnabled()) {
                        mapRenderer.drawGeometries(geometries);
                    }

                    mapRenderer.showScooterOverlay(scooter);
                    mapRenderer.showScooterLabel(scooter);
                }
            }
        }
    }
}
