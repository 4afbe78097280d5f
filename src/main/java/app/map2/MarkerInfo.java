package app.map2;

import com.google.android.gms.maps.model.Marker;

import scooter.map.MapPinItem;

public final class MarkerInfo {
    public Marker source;
    public String title;
    public boolean selected;
    public boolean visible;
    public MapPinItem titledItem;
    /** Set once the marker has been taken off the map. */
    public boolean isRemoved;

    public MarkerInfo(Marker source) {
        this.source = source;
        // title and titledItem stay null unless the tag is a MapPinItem.
        if (source.getTag() != null && source.getTag() instanceof MapPinItem) {
            this.titledItem = (MapPinItem) source.getTag();
            this.title = titledItem.getTitle();
        }
    }

    /** The marker on the map (same as source). */
    public Marker getMarker() {
        return source;
    }

    /** The item the marker stands for (same as titledItem), or null. */
    public MapPinItem getItem() {
        return titledItem;
    }

    /** Takes the marker off the map. */
    public void remove() {
        if (!isRemoved) {
            source.remove();
            isRemoved = true;
        }
    }
}
