/*
 * Describes a map area and carries it across Parcels: path, type, z-index, colours, text, scooter
 * group ids and a list of Zone objects. The type is kept as a raw string; getAreaType turns it
 * into the AreaType enum, and setAreaType stores an enum's raw value back. writeToParcel and the
 * Parcel constructor process the nine fields in one fixed order, with the zones handled by
 * Zone.CREATOR.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ServiceArea;

public class ServiceArea extends _ServiceArea implements Parcelable {

    /**
     * Each constant carries the string used in the type field; NON_SERVICE is the only one whose
     * raw value, "OUTSIDE", differs from its own name.
     */
    public enum AreaType {

        OPERATION("OPERATION"),
        FORBIDDEN("FORBIDDEN"),
        WARNING("WARNING"),
        NON_ALERT("NON_ALERT"),
        OTHER("OTHER"),
        NON_SERVICE("OUTSIDE"),
        ADVERTISEMENT("ADVERTISEMENT");

        private String rawValue;

        AreaType(String rawValue) {
            this.rawValue = rawValue;
        }

        public final String getRawValue() {
            return rawValue;
        }
    }

    /**
     * A null type counts as OPERATION. Unlisted strings, including "OTHER", map to OTHER.
     * "OUTSIDE" maps to NON_SERVICE, so setAreaType(NON_SERVICE) reads back as NON_SERVICE.
     */
    public final AreaType getAreaType() {
        if (type == null) {
            return AreaType.OPERATION;
        }

        switch (type) {
            case "OPERATION":
                return AreaType.OPERATION;
            case "FORBIDDEN":
                return AreaType.FORBIDDEN;
            case "WARNING":
                return AreaType.WARNING;
            case "NON_ALERT":
                return AreaType.NON_ALERT;
            case "ADVERTISEMENT":
                return AreaType.ADVERTISEMENT;
            case "OUTSIDE":
                return AreaType.NON_SERVICE;
            default:
                return AreaType.OTHER;
        }
    }

    /**
     * areaType must be non-null, since its raw value is read directly; the stored string replaces
     * whatever type was set before.
     */
    public final void setAreaType(AreaType areaType) {
        this.type = areaType.getRawValue();
    }


    public ServiceArea() {

    }

    protected ServiceArea(Parcel in) {

        this.pinPath = in.readString();

        this.type = in.readString();

        // zIndex is the only int among these fields; reading it with readString would shift every
        // later field.
        this.zIndex = in.readInt();

        this.colorZone = in.readString();

        this.colorBorderLine = in.readString();

        this.title = in.readString();

        this.description = in.readString();

        this.scooterGroupIds = in.createStringArrayList();

        // createTypedArrayList pairs with writeTypedList and rebuilds each element through
        // Zone.CREATOR, so Zone's own parcel layout must stay readable here.
        this.zones = in.createTypedArrayList(Zone.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.pinPath);

        dest.writeString(this.type);

        dest.writeInt(this.zIndex);

        dest.writeString(this.colorZone);

        dest.writeString(this.colorBorderLine);

        dest.writeString(this.title);

        dest.writeString(this.description);

        dest.writeStringList(this.scooterGroupIds);

        dest.writeTypedList(this.zones);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceArea> CREATOR = new Parcelable.Creator<ServiceArea>() {
        @Override
        public ServiceArea createFromParcel(Parcel source) {
            return new ServiceArea(source);
        }

        @Override
        public ServiceArea[] newArray(int size) {
            return new ServiceArea[size];
        }
    };
}
