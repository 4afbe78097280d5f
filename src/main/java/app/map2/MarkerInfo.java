package app.map2;

import app.parcel.Marker;

import mappins.MapPinItem;

public final class MarkerInfo {
    public Marker source;
    public String title;
    public boolean selected;
    public boolean visible;
    public MapPinItem titledItem;

    public MarkerInfo(Marker source) {
        this.source = source;
        // title and titledItem stay null unless the tag is a MapPinItem.
        if (source.getTag() != null && source.getTag() instanceof MapPinItem) {
            this.titledItem = (MapPinItem) source.getTag();
            this.title = titledItem.getTitle();
        }
    }
}
