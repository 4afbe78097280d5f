package app.map2;

import app.parcel.Polygon;

import com.lanvoza.model.domain.Layer;

import j$.util.Collection$_EL;
import j$.util.stream.Stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Polygons from one build. Both lists start empty, and the mask list stays empty unless masking is
 * enabled.
 */
public final class AreaOverlays {
    public Layer.AreaType areaType;
    public ArrayList areaPolygons = new ArrayList();
    public ArrayList maskPolygons = new ArrayList();

    public AreaOverlays() {}

    public final void setAllVisible(boolean visible) {
        // Area polygons come before mask polygons, and empty lists make this a no-op.
        List polygons =
                Stream.concat(Collection$_EL.stream(this.areaPolygons), Collection$_EL.stream(this.maskPolygons)).toList();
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
