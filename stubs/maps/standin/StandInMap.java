/*
 * STAND-IN for the Google Maps map surface (the part of play-services-maps that needs Google Play
 * services on a device to draw). It implements the SDK's own delegate interfaces in memory, so the
 * served classes (GoogleMap, Marker, CameraUpdateFactory, BitmapDescriptorFactory, listeners) work
 * unchanged on top of it: markers are kept with their options and tags, the camera keeps its
 * position, and tests can tap a marker or the map through the same listeners the SDK would call.
 * Nothing is fetched and no tiles are drawn; StandInMapView paints the markers as dots.
 */
package maps.standin;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers and the camera in plain fields and applies each change at once on the calling
 * thread; there are no tiles, projection or UI settings, and calls it does not model either return
 * null or do nothing.
 */
public final class StandInMap implements IGoogleMapDelegate {

    /** One marker: what MarkerOptions gave it, changed by the Marker's setters. */
    public final class StandInMarker implements zzaj {
        public final String id;
        public LatLng position;
        public String title;
        public String snippet;
        public Object tag;
        public float alpha;
        public float rotation;
        public float zIndex;
        public boolean visible;
        public boolean draggable;
        public boolean flat;
        public boolean infoWindowShown;
        /** What the icon was made from (a hue, a bitmap, a resource id...), or null for the default. */
        public Object icon;

        StandInMarker(String id, MarkerOptions options) {
            this.id = id;
            this.position = options.getPosition();
            this.title = options.getTitle();
            this.snippet = options.getSnippet();
            this.alpha = options.getAlpha();
            this.rotation = options.getRotation();
            this.zIndex = options.getZIndex();
            this.visible = options.isVisible();
            this.draggable = options.isDraggable();
            this.flat = options.isFlat();
            this.icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zza());
        }

        @Override public float zzd() { return alpha; }
        @Override public float zze() { return rotation; }
        @Override public float zzf() { return zIndex; }
        @Override public int zzg() { return id.hashCode(); }
        @Override public IObjectWrapper zzh() { return ObjectWrapper.wrap(icon); }
        @Override public IObjectWrapper zzi() { return ObjectWrapper.wrap(tag); }
        @Override public LatLng zzj() { return position; }
        @Override public String zzk() { return id; }
        @Override public String zzl() { return snippet; }
        @Override public String zzm() { return title; }
        @Override public void zzn() { infoWindowShown = false; }
        @Override public void zzo() { markers.remove(this); changed(); }
        @Override public void zzp(float value) { alpha = value; }
        @Override public void zzq(float u, float v) { }
        @Override public void zzr(boolean value) { draggable = value; }
        @Override public void zzs(boolean value) { flat = value; }
        @Override public void zzt(IObjectWrapper wrapper) { icon = ObjectWrapper.unwrap(wrapper); changed(); }
        @Override public void zzu(IObjectWrapper wrapper) { }
        @Override public void zzv(float u, float v) { }
        @Override public void zzw(LatLng value) { position = value; changed(); }
        @Override public void zzx(float value) { rotation = value; }
        @Override public void zzy(String value) { snippet = value; }
        @Override public void zzz(IObjectWrapper wrapper) { tag = ObjectWrapper.unwrap(wrapper); }
        @Override public void zzA(String value) { title = value; }
        @Override public void zzB(boolean value) { visible = value; changed(); }
        @Override public void zzC(float value) { zIndex = value; }
        @Override public void zzD() { infoWindowShown = true; }
        @Override public boolean zzE(zzaj other) { return other == this; }
        @Override public boolean zzF() { return draggable; }
        @Override public boolean zzG() { return flat; }
        @Override public boolean zzH() { return infoWindowShown; }
        @Override public boolean zzI() { return visible; }
        @Override public IBinder asBinder() { return null; }
    }

    public final List<StandInMarker> markers = new ArrayList<>();
    private int nextMarkerId = 0;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private com.google.android.gms.maps.internal.zzav markerClickListener;
    private com.google.android.gms.maps.internal.zzan mapClickListener;
    private Runnable onChange;
    private int mapType = 1;
    private boolean myLocationEnabled;

    /** Called after markers or the camera change (the view repaints). */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    void changed() {
        if (onChange != null) onChange.run();
    }

    public CameraPosition camera() {
        return camera;
    }

    /** The visible markers whose tag is an instance of [type]. */
    public List<StandInMarker> markersTagged(Class<?> type) {
        List<StandInMarker> out = new ArrayList<>();
        for (StandInMarker m : markers) if (m.visible && type.isInstance(m.tag)) out.add(m);
        return out;
    }

    /** Taps a marker as a user would: the map's marker-click listener gets it. */
    public boolean tapMarker(StandInMarker marker) {
        try {
            // When the listener returns false, the Maps SDK would center on the marker and open
            // its info window; here nothing more happens, and with no listener the tap just
            // reports false.
            return markerClickListener != null && markerClickListener.zzb(marker);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the map (not a marker) at [latLng]. */
    public void tapMap(LatLng latLng) {
        try {
            if (mapClickListener != null) mapClickListener.zzb(latLng);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    void applyCamera(IObjectWrapper update) {
        Object value = ObjectWrapper.unwrap(update);
        if (value instanceof StandInCameraUpdates.Update) {
            camera = ((StandInCameraUpdates.Update) value).apply(camera);
            changed();
        }
    }

    // ---- IGoogleMapDelegate ----
    @Override public float getMaxZoomLevel() { return 21f; }
    /**
     * These limits are fixed, whereas the Maps SDK's maximum depends on place and map type; the
     * min/max zoom preferences set below are ignored.
     */
    @Override public float getMinZoomLevel() { return 2f; }
    @Override public int getMapColorScheme() { return 0; }
    @Override public int getMapType() { return mapType; }
    @Override public Location getMyLocation() { return null; }
    @Override public IProjectionDelegate getProjection() { return null; }
    @Override public IUiSettingsDelegate getUiSettings() { return null; }
    @Override public CameraPosition getCameraPosition() { return camera; }
    @Override public String getDebugString(String s) { return "stand-in map"; }
    @Override public void animateCamera(IObjectWrapper update) { applyCamera(update); }
    @Override public void clear() { markers.clear(); changed(); }
    @Override public void moveCamera(IObjectWrapper update) { applyCamera(update); }
    @Override public void onCreate(Bundle bundle) { }
    @Override public void onDestroy() { }
    @Override public void onEnterAmbient(Bundle bundle) { }
    @Override public void onExitAmbient() { }
    @Override public void onLowMemory() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    @Override public void onSaveInstanceState(Bundle bundle) { }
    @Override public void onStart() { }
    @Override public void onStop() { }
    @Override public void resetMinMaxZoomPreference() { }
    @Override public void setBuildingsEnabled(boolean b) { }
    @Override public void setContentDescription(String s) { }
    @Override public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { }
    @Override public void setLocationSource(com.google.android.gms.maps.internal.ILocationSourceDelegate d) { }
    @Override public void setMapColorScheme(int i) { }
    @Override public void setMapType(int i) { mapType = i; }
    @Override public void setMaxZoomPreference(float v) { }
    @Override public void setMinZoomPreference(float v) { }
    @Override public void setMyLocationEnabled(boolean b) { myLocationEnabled = b; }
    @Override public void setPadding(int a, int b, int c, int d) { }
    @Override public void setTrafficEnabled(boolean b) { }
    @Override public void setTransitEnabled(boolean b) { }
    @Override public void setWatermarkEnabled(boolean b) { }
    @Override public void stopAnimation() { }
    @Override public boolean isBuildingsEnabled() { return false; }
    @Override public boolean isIndoorEnabled() { return false; }
    @Override public boolean isMyLocationEnabled() { return myLocationEnabled; }
    @Override public boolean isTrafficEnabled() { return false; }
    @Override public boolean isTransitEnabled() { return false; }
    @Override public boolean setIndoorEnabled(boolean b) { return false; }
    /**
     * Reports the style as applied without changing anything.
     */
    @Override public boolean setMapStyle(MapStyleOptions o) { return true; }
    @Override public boolean useViewLifecycleWhenInFragment() { return false; }
    @Override public com.google.android.gms.internal.maps.zzn addCircle(com.google.android.gms.maps.model.CircleOptions o) { return null; }
    @Override public com.google.android.gms.internal.maps.zzu getFeatureLayer(com.google.android.gms.maps.model.FeatureLayerOptions o) { return null; }
    @Override public com.google.android.gms.internal.maps.zzx addGroundOverlay(com.google.android.gms.maps.model.GroundOverlayOptions o) { return null; }
    @Override public com.google.android.gms.internal.maps.zzaa getFocusedBuilding() { return null; }
    @Override public com.google.android.gms.internal.maps.zzag getMapCapabilities() { return null; }

    @Override
    public zzaj addMarker(MarkerOptions options) {
        StandInMarker marker = new StandInMarker("m" + (nextMarkerId++), options);
        markers.add(marker);
        changed();
        return marker;
    }

    @Override public com.google.android.gms.internal.maps.zzao addPolygon(com.google.android.gms.maps.model.PolygonOptions o) { return null; }
    @Override public com.google.android.gms.internal.maps.zzar addPolyline(com.google.android.gms.maps.model.PolylineOptions o) { return null; }
    @Override public com.google.android.gms.internal.maps.zzaw addTileOverlay(com.google.android.gms.maps.model.TileOverlayOptions o) { return null; }
    @Override public void addOnMapCapabilitiesChangedListener(com.google.android.gms.maps.internal.zzal l) { }
    /**
     * The callback is never called, while the Maps SDK calls it when the animation finishes or is
     * cancelled; the duration is ignored as well.
     */
    @Override public void animateCameraWithCallback(IObjectWrapper update, com.google.android.gms.maps.internal.zzd cb) { applyCamera(update); }
    @Override public void animateCameraWithDurationAndCallback(IObjectWrapper update, int ms, com.google.android.gms.maps.internal.zzd cb) { applyCamera(update); }
    /**
     * Hands this map to the callback straight away, on the calling thread.
     */
    @Override public void getMapAsync(com.google.android.gms.maps.internal.zzat cb) throws RemoteException { cb.zzb(this); }
    @Override public void removeOnMapCapabilitiesChangedListener(com.google.android.gms.maps.internal.zzal l) { }
    @Override public void setInfoWindowAdapter(com.google.android.gms.maps.internal.zzi a) { }
    @Override public void setOnCameraChangeListener(com.google.android.gms.maps.internal.zzn l) { }
    /**
     * Camera listeners are dropped, so none hears of moves made through moveCamera or
     * animateCamera.
     */
    @Override public void setOnCameraIdleListener(com.google.android.gms.maps.internal.zzp l) { }
    @Override public void setOnCameraMoveCanceledListener(com.google.android.gms.maps.internal.zzr l) { }
    @Override public void setOnCameraMoveListener(com.google.android.gms.maps.internal.zzt l) { }
    @Override public void setOnCameraMoveStartedListener(com.google.android.gms.maps.internal.zzv l) { }
    @Override public void setOnCircleClickListener(com.google.android.gms.maps.internal.zzx l) { }
    @Override public void setOnGroundOverlayClickListener(com.google.android.gms.maps.internal.zzz l) { }
    @Override public void setOnIndoorStateChangeListener(com.google.android.gms.maps.internal.zzab l) { }
    @Override public void setOnInfoWindowClickListener(com.google.android.gms.maps.internal.zzad l) { }
    @Override public void setOnInfoWindowCloseListener(com.google.android.gms.maps.internal.zzaf l) { }
    @Override public void setOnInfoWindowLongClickListener(com.google.android.gms.maps.internal.zzah l) { }
    @Override public void setOnMapClickListener(com.google.android.gms.maps.internal.zzan l) { mapClickListener = l; }
    @Override public void setOnMapLoadedCallback(com.google.android.gms.maps.internal.zzap l) { }
    @Override public void setOnMapLongClickListener(com.google.android.gms.maps.internal.zzar l) { }
    @Override public void setOnMarkerClickListener(com.google.android.gms.maps.internal.zzav l) { markerClickListener = l; }
    @Override public void setOnMarkerDragListener(com.google.android.gms.maps.internal.zzax l) { }
    @Override public void setOnMyLocationButtonClickListener(com.google.android.gms.maps.internal.zzaz l) { }
    @Override public void setOnMyLocationChangeListener(com.google.android.gms.maps.internal.zzbb l) { }
    @Override public void setOnMyLocationClickListener(com.google.android.gms.maps.internal.zzbd l) { }
    @Override public void setOnPoiClickListener(com.google.android.gms.maps.internal.zzbf l) { }
    @Override public void setOnPolygonClickListener(com.google.android.gms.maps.internal.zzbh l) { }
    @Override public void setOnPolylineClickListener(com.google.android.gms.maps.internal.zzbj l) { }
    @Override public void snapshot(com.google.android.gms.maps.internal.zzbw cb, IObjectWrapper w) { }
    @Override public void snapshotForTest(com.google.android.gms.maps.internal.zzbw cb) { }
    @Override public IBinder asBinder() { return null; }
}
