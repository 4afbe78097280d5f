/*
 * STAND-IN for the maps SDK's camera-update factory (normally loaded from Google Play services):
 * each CameraUpdate carries an Update that the stand-in map applies to its camera position.
 */
package maps.standin;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each update maps the current camera to a new one; unlike the Maps SDK, scrollBy leaves the
 * camera still, bounds updates center without fitting the zoom, focus points are ignored and zoom
 * is unclamped.
 */
public final class StandInCameraUpdates implements ICameraUpdateFactoryDelegate {

    /** A change of the camera. */
    public interface Update {
        CameraPosition apply(CameraPosition current);
    }

    private static IObjectWrapper wrap(Update update) {
        return ObjectWrapper.wrap(update);
    }

    private static CameraPosition at(LatLng target, float zoom, CameraPosition c) {
        return new CameraPosition(target, zoom, c.tilt, c.bearing);
    }

    @Override public IObjectWrapper newCameraPosition(CameraPosition position) { return wrap(c -> position); }
    @Override public IObjectWrapper newLatLng(LatLng latLng) { return wrap(c -> at(latLng, c.zoom, c)); }
    @Override public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) { return wrap(c -> at(bounds.getCenter(), c.zoom, c)); }
    @Override public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int w, int h, int padding) { return wrap(c -> at(bounds.getCenter(), c.zoom, c)); }
    @Override public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) { return wrap(c -> at(latLng, zoom, c)); }
    @Override public IObjectWrapper scrollBy(float x, float y) { return wrap(c -> c); }
    @Override public IObjectWrapper zoomBy(float amount) { return wrap(c -> at(c.target, c.zoom + amount, c)); }
    @Override public IObjectWrapper zoomByWithFocus(float amount, int x, int y) { return wrap(c -> at(c.target, c.zoom + amount, c)); }
    @Override public IObjectWrapper zoomIn() { return wrap(c -> at(c.target, c.zoom + 1f, c)); }
    @Override public IObjectWrapper zoomOut() { return wrap(c -> at(c.target, c.zoom - 1f, c)); }
    @Override public IObjectWrapper zoomTo(float zoom) { return wrap(c -> at(c.target, zoom, c)); }
    @Override public IBinder asBinder() { return null; }
}
