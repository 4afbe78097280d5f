/*
 * STAND-IN for the map surface (what needs a device with Google Play services): install() puts
 * the in-memory map (StandInMap) behind the served GoogleMap class and makes app.map.MapSurfaces
 * show it in a plain view that paints the markers as dots. Tests reach the map through lastMap.
 */
package maps.standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;

import app.map.MapSurfaces;

public final class StandInMapSurface {
    private StandInMapSurface() {
    }

    /** The map shown last, for tests. */
    public static StandInMap lastMap;

    public static void install() {
        CameraUpdateFactory.zza(new StandInCameraUpdates());
        BitmapDescriptorFactory.zza(new StandInBitmapDescriptors());
        MapSurfaces.setFactory((fragment, container, callback) -> {
            StandInMap map = new StandInMap();
            lastMap = map;
            StandInMapView view = new StandInMapView(container.getContext(), map);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            map.setOnChange(view::invalidate);
            callback.onMapReady(new GoogleMap(map));
        });
    }

    /** Paints a light background and each visible marker as a dot, placed around the camera target. */
    static final class StandInMapView extends View {
        private final StandInMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        StandInMapView(Context context, StandInMap map) {
            super(context);
            this.map = map;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE4));
            CameraPosition camera = map.camera();
            // Pixels per degree at this zoom (256 px world width at zoom 0).
            double scale = 256.0 * Math.pow(2, camera.zoom) / 360.0;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = 8f * getResources().getDisplayMetrics().density;
            for (StandInMap.StandInMarker marker : map.markers) {
                if (!marker.visible || marker.position == null) continue;
                float x = (float) (cx + (marker.position.longitude - camera.target.longitude) * scale);
                float y = (float) (cy - (marker.position.latitude - camera.target.latitude) * scale);
                paint.setColor(colorOf(marker.icon));
                canvas.drawCircle(x, y, radius, paint);
            }
        }

        private static int colorOf(Object icon) {
            if (icon instanceof Float) return Color.HSVToColor(new float[]{(Float) icon, 0.9f, 0.9f});
            if (icon instanceof Bitmap) return Color.DKGRAY;
            return Color.RED;
        }
    }
}
