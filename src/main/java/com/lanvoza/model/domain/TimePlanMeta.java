/*
 * Makes a plan's meta fields Parcelable: freeMinutesPerRent and unitPerRent as ints and unit as a
 * string. writeToParcel writes them, and the Parcel constructor, through CREATOR, reads them back
 * in the same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._TimePlanMeta;

public class TimePlanMeta extends _TimePlanMeta implements Parcelable {

    public TimePlanMeta() {
    }

    /**
     * The two ints sit on either side of unit, so the three reads must keep exactly this int,
     * string, int order.
     */
    protected TimePlanMeta(Parcel in) {
        this.freeMinutesPerRent = in.readInt();
        this.unit = in.readString();
        this.unitPerRent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.freeMinutesPerRent);
        dest.writeString(this.unit);
        dest.writeInt(this.unitPerRent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimePlanMeta> CREATOR = new Creator<TimePlanMeta>() {
        @Override
        public TimePlanMeta createFromParcel(Parcel source) {
            return new TimePlanMeta(source);
        }

        @Override
        public TimePlanMeta[] newArray(int size) {
            return new TimePlanMeta[size];
        }
    };
}
