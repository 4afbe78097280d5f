/*
 * Parcelable form of the return-check entity. Its raw type string is exposed as a Layer.AreaType
 * through getType and set from one through setType. The Parcel round trip carries type, title,
 * description and the canReturn and requiringPhoto flags, in that order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanvoza.model.entity._ReturnScooterCheck;

public class ReturnScooterCheck extends _ReturnScooterCheck implements Parcelable {

    public ReturnScooterCheck() {
    }

    @NonNull
    public Layer.AreaType getType() {
        if (this.type == null) {
            return Layer.AreaType.OPERATION;
        } else {
            switch (this.type) {
                case "FORBIDDEN":
                    return Layer.AreaType.FORBIDDEN;
                case "OUTSIDE":
                    return Layer.AreaType.NON_SERVICE;
                case "ADVERTISEMENT":
                    return Layer.AreaType.ADVERTISEMENT;
                case "WARNING":
                    return Layer.AreaType.WARNING;
                case "OTHER":
                    return Layer.AreaType.OTHER;
                case "NON_ALERT":
                    return Layer.AreaType.NON_ALERT;
                case "OPERATION":
                default:
                    return Layer.AreaType.OPERATION;
            }
        }
    }

    public void setType(Layer.AreaType areaType) {
        // Stores the enum's raw value rather than the enum itself, so the parceled field stays a
        // plain string; areaType must not be null.
        this.type = areaType.getRawValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeByte((byte) (this.canReturn ? 1 : 0));
        dest.writeByte((byte) (this.requiringPhoto ? 1 : 0));
    }

    public ReturnScooterCheck(Parcel in) {
        // type is read back as the raw string, so getType applies its mapping again after
        // unparceling.
        this.type = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.canReturn = in.readByte() != 0;
        this.requiringPhoto = in.readByte() != 0;
    }

    public static final Creator<ReturnScooterCheck> CREATOR = new Creator<ReturnScooterCheck>() {
        @Override
        public ReturnScooterCheck createFromParcel(Parcel source) {
            return new ReturnScooterCheck(source);
        }

        @Override
        public ReturnScooterCheck[] newArray(int size) {
            return new ReturnScooterCheck[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
