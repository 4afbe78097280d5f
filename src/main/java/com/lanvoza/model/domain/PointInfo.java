/*
 * Carries a point amount and its expiry time through Android Parcels, writing the int first and
 * then the ZonedDateTime by Java serialization. The Parcel constructor reads them back in that
 * same order and casts the serialized value back, and a null expiredAt comes back as null.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PointInfo;

import java.time.ZonedDateTime;

public class PointInfo extends _PointInfo implements Parcelable {

    public static final Parcelable.Creator<PointInfo> CREATOR = new Parcelable.Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel source) {
            return new PointInfo(source);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };

    public PointInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeSerializable(this.expiredAt);
    }

    public PointInfo(Parcel in) {
        this.amount = in.readInt();
        this.expiredAt = (ZonedDateTime) in.readSerializable();
    }
}
