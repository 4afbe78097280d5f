/*
 * Holds the map polygons for drawn areas and for the shading mask, and switches them all on or off
 * together.
 */
package app.map2;

import com.google.android.gms.maps.model.Polygon;

import com.lanvoza.model.domain.Layer;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AreaOverlays {
    public Layer.AreaType areaType;
    public ArrayList areaPolygons = new ArrayList();
    public ArrayList maskPolygons = new ArrayList();

    public AreaOverlays() {}

    public final void setAllVisible(boolean visible) {
        // Area polygons come first, then mask polygons, and each element is cast to the Maps
        // Polygon type before its visibility is set; with both lists empty nothing changes.
        List polygons =
                (List) Stream.concat(this.areaPolygons.stream(), this.maskPolygons.stream()).collect(Collectors.toList());
        if (polygons == null) {
            return;
        }

        Iterator iterator = polygons.iterator();
        while (iterator.hasNext()) {
            Polygon polygon = (Polygon) iterator.next();
            polygon.setVisible(visible);
        }
    }
}
