/*
 * Reacts to each new list of locations by clearing the LandalioLocation markers from the operation
 * area layer; the list itself is never read.
 */
package app.map;

import app.map2.AreaLayerManager;
import com.lanvoza.model.domain.Layer;
import com.lanvoza.model.domain.landalio.LandalioLocation;

import java.util.List;

import rx.Consumer;

public final class LocationLayerListener implements Consumer<List<? extends LandalioLocation>> {
    public final MapPresenter presenter;

    public LocationLayerListener(MapPresenter mapPresenter) {
        this.presenter = mapPresenter;
    }

    @Override
    public final void accept(List<? extends LandalioLocation> list) {
        AreaLayerManager areaLayerManager = this.presenter.layerManager;
        // The layer manager may be null, and then nothing happens.
        if (areaLayerManager != null) {
            areaLayerManager.removeMarkersOfClass(Layer.AreaType.OPERATION, LandalioLocation.class);
        }
    }
}
