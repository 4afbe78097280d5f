/*
 * Turns layers of zones into map polygons and, optionally, a world-covering shade with the service
 * areas cut out. buildOverlays walks every layer, zone and geometry and adds one polygon per
 * geometry through MapDelegateWrapper. Each polygon is styled from its zone, given a stroke width
 * and z-index through its delegate, and tagged with its layer and zone. The results go into a new
 * AreaOverlays, and two half-world mask polygons are added when masking is on.
 */
package app.map2;

import validation.Preconditions;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.lanvoza.model.domain.Geometry;
import com.lanvoza.model.domain.Layer;
import com.lanvoza.model.domain.Zone;
import com.lanvoza.model.maprenderer.MapArea;

import collections.CollectionUtils;
import collections.DefaultSubscribe;

import app.util.HexColorParser;

import app.mapdelegate.MapDelegateWrapper;

import app.parcel.Polygon;

import mapproxies.PolygonDelegate;
import mapproxies.PolygonDelegateProxy;

import java.util.ArrayList;
import java.util.List;

public final class OverlayBuilder {
    public final Context context;
    public final MapDelegateWrapper mapRenderer;

    public OverlayBuilder(FragmentActivity host, MapDelegateWrapper mapRenderer) {
        this.context = host.getApplicationContext();
        this.mapRenderer = mapRenderer;
    }

    public final AreaOverlays buildOverlays(ArrayList<Layer> layers, boolean maskEnabled) {
        // An empty list gives null, not an empty AreaOverlays; layers that have no zones still
        // produce a result with an empty area list.
        if (layers.isEmpty()) {
            return null;
        }
        AreaOverlays overlayObject = new AreaOverlays();
        ArrayList<Polygon> outerPolygons = new ArrayList<>();
        for (Layer layer : layers) {
            for (Zone zone : layer.getZones()) {
                // Converts 3 dp to pixels for the current screen; at a density of 2.0 this is 6.0
                // px.
                float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, this.context.getResources().getDisplayMetrics());
                ArrayList<Polygon> innerPolygons = new ArrayList<>();
                for (Geometry geometry : zone.getPolygons()) {
                    PolygonOptions options = new PolygonOptions();
                    Iterable<LatLng> coordinates = (Iterable) geometry.getCoordinates();
                    Preconditions.checkNotNull(coordinates, "points must not be null.");
                    for (LatLng point : coordinates) {
                        options.a.add(point);
                    }
                    // Each geometry becomes its own polygon on the map; a zone with three
                    // geometries adds three polygons, all sharing that zone's style and tag.
                    Polygon polygonOverlay = this.mapRenderer.addPolygon(options);
                    PolygonDelegate delegate = polygonOverlay.delegate;
                    try {
                        // If parsing either color throws, both stroke and fill are reset to the
                        // fallback, even when the border color had already been applied.
                        String borderColorHex = zone.getPolygonsBorderColor();
                        polygonOverlay.setStrokeColor(HexColorParser.parse(borderColorHex));
                        String fillColorHex = zone.getPolygonsFilledColor();
                        polygonOverlay.setFillColor(HexColorParser.parse(fillColorHex));
                    } catch (Exception ignored) {
                        // The fallback pair shares one RGB value; the fill's alpha of 00 makes it
                        // fully transparent while the stroke is opaque.
                        polygonOverlay.setStrokeColor(Color.parseColor("#FF87C036"));
                        polygonOverlay.setFillColor(Color.parseColor("#0087C036"));
                    }

                    // Stroke width goes straight to the map delegate (transaction code 7).
                    try {
                        PolygonDelegateProxy stub = (PolygonDelegateProxy) delegate;
                        Parcel parcel = stub.K();
                        parcel.writeFloat(strokeWidth);
                        stub.O(parcel, 7);
                    } catch (RemoteException e) {
                        // A remote failure is rethrown unchecked and ends the whole build;
                        // polygons added before it remain on the map.
                        throw new RuntimeRemoteException(e);
                    }

                    // Z-index goes straight to the map delegate (transaction code 13).
                    float zIndex = layer.getzIndex();
                    try {
                        PolygonDelegateProxy stub = (PolygonDelegateProxy) delegate;
                        Parcel parcel = stub.K();
                        parcel.writeFloat(zIndex);
                        stub.O(parcel, 13);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }

                    MapArea areaTagData = new MapArea(layer, zone);
                    // The tag carries the layer and zone, so code reading a polygon's tag can tell
                    // which area it belongs to.
                    polygonOverlay.setTag(areaTagData);
                    innerPolygons.add(polygonOverlay);
                }
                outerPolygons.addAll(innerPolygons);
            }
        }

        overlayObject.areaPolygons = outerPolygons;
        if (maskEnabled) {
            // One hole per area polygon, taken from its outline points; the same list object is
            // later given to both mask halves.
            ArrayList<List<LatLng>> holeList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(outerPolygons, 10));
            for (Polygon polygon : outerPolygons) {
                List<LatLng> points = polygon.getPoints();
                holeList.add(points);
            }
            // Shade the map in two halves; each half gets the service areas as holes.
            ArrayList<Polygon> maskPolygons = new ArrayList<>();
            PolygonOptions maskOptions = new PolygonOptions();
            // This half covers longitudes 0 to 179.999999, stopping just short of 180 so its span
            // stays under half the globe, and latitudes between 85 and -85.
            maskOptions.add(new LatLng(85.0, 0.0));
            maskOptions.add(new LatLng(85.0, 179.999999));
            maskOptions.add(new LatLng(-85.0, 179.999999));
            maskOptions.add(new LatLng(-85.0, 0.0));
            maskOptions.e = Color.parseColor("#4D000000");
            maskOptions.d = Color.parseColor("#4D000000");
            maskOptions.c = 0.1f;
            maskOptions.f = -1.0f;

            // The mask halves are tagged as NON_SERVICE areas with a placeholder zone whose id is
            // -1, so a tag reader sees them as an area like any other.
            Layer layer = new Layer();
            Layer.AreaType areaType = Layer.AreaType.NON_SERVICE;
            layer.setType(areaType);

            String unsupString = this.context.getString(2131952657);
            String nsaString = this.context.getString(2131952656);
            Zone unsupportedZone = new Zone(-1, "", unsupString, nsaString, "", "", DefaultSubscribe.INSTANCE);

            MapArea mapArea = new MapArea(layer, unsupportedZone);
            Polygon leftMaskPolygon = this.mapRenderer.addPolygon(maskOptions);
            leftMaskPolygon.setHoles(holeList);
            leftMaskPolygon.setTag(mapArea);

            maskOptions = new PolygonOptions();
            // The second half mirrors the first over longitudes -180 to 0, with the same colors
            // and option values.
            maskOptions.add(new LatLng(85.0, -180.0));
            maskOptions.add(new LatLng(85.0, -0.0));
            maskOptions.add(new LatLng(-85.0, -0.0));
            maskOptions.add(new LatLng(-85.0, -180.0));
            maskOptions.e = Color.parseColor("#4D000000");
            maskOptions.d = Color.parseColor("#4D000000");
            maskOptions.c = 0.1f;
            maskOptions.f = -1.0f;

            layer = new Layer();
            layer.setType(areaType);

            unsupString = this.context.getString(2131952657);
            nsaString = this.context.getString(2131952656);
            unsupportedZone = new Zone(-1, "", unsupString, nsaString, "", "", DefaultSubscribe.INSTANCE);

            mapArea = new MapArea(layer, unsupportedZone);
            Polygon rightMaskPolygon = this.mapRenderer.addPolygon(maskOptions);
            rightMaskPolygon.setHoles(holeList);
            rightMaskPolygon.setTag(mapArea);

            maskPolygons.add(leftMaskPolygon);
            maskPolygons.add(rightMaskPolygon);
            // Left unset when masking is off, so maskPolygons keeps the empty list that
            // AreaOverlays starts with.
            overlayObject.maskPolygons = maskPolygons;
        }
        return overlayObject;
    }
}
