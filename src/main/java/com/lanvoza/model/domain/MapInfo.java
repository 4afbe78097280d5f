/*
 * Carries a map's identity, name, description and list of Layer objects across Android component
 * boundaries as a Parcelable, writing and reading the four fields in one shared order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._MapInfo;

public class MapInfo extends _MapInfo implements Parcelable {

    // -- Parcel ------------------------------------------ //

    public static final Creator<MapInfo> CREATOR = new Creator<MapInfo>() {
        @Override
        public MapInfo createFromParcel(Parcel source) {
            return new MapInfo(source);
        }

        @Override
        public MapInfo[] newArray(int size) {
            return new MapInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match MapInfo(Parcel) field for field; each layer is written by Layer's own
     * writeToParcel and rebuilt through Layer.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identity);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeTypedList(this.layers);
    }

    public MapInfo() {

    }

    public MapInfo(Parcel in) {
        this.identity = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.layers = in.createTypedArrayList(Layer.CREATOR);
    }
}
