/*
 * Parcelable form of the ride-safety reminder entity, carrying its two reminder message lists,
 * remindMessageEn and remindMessageZh, through a Parcel.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RideSafetyRemind;

public class RideSafetyRemind extends _RideSafetyRemind implements Parcelable {

    public RideSafetyRemind() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are written in this order and read back in the same order, so swapping either
        // side would swap the two lists; a null list comes back as null.
        dest.writeStringList(this.remindMessageEn);
        dest.writeStringList(this.remindMessageZh);
    }

    public RideSafetyRemind(Parcel in) {
        this.remindMessageEn = in.createStringArrayList();
        this.remindMessageZh = in.createStringArrayList();
    }

    public static final Creator<RideSafetyRemind> CREATOR = new Creator<RideSafetyRemind>() {
        @Override
        public RideSafetyRemind createFromParcel(Parcel source) {
            return new RideSafetyRemind(source);
        }

        @Override
        public RideSafetyRemind[] newArray(int size) {
            return new RideSafetyRemind[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
