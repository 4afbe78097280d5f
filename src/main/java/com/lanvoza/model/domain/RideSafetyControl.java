/*
 * Parcelable form of the ride-safety-control entity, moving its single isEnable flag through an
 * Android Parcel.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RideSafetyControl;

public class RideSafetyControl extends _RideSafetyControl implements Parcelable {

    public RideSafetyControl() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one byte, 1 for enabled and 0 otherwise.
        dest.writeByte((byte) (this.isEnable ? 1 : 0));
    }

    public RideSafetyControl(Parcel in) {
        // Any nonzero byte means enabled; this single read must match the single write.
        this.isEnable = in.readByte() != 0;
    }

    public static final Creator<RideSafetyControl> CREATOR = new Creator<RideSafetyControl>() {
        @Override
        public RideSafetyControl createFromParcel(Parcel source) {
            return new RideSafetyControl(source);
        }

        @Override
        public RideSafetyControl[] newArray(int size) {
            return new RideSafetyControl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
