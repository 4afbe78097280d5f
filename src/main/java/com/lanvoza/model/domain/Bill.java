/*
 * Makes a bill line Parcelable so it can pass between Android components. writeToParcel writes
 * amount, name and rideMinutes, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Bill;

/**
 * One line of a rent's bill: a name, its amount and the ride minutes it covers.
 */
public class Bill extends _Bill implements Parcelable {

    public Bill() {
    }

    /**
     * Reads must match writeToParcel's order exactly. Swapping the two int reads would not throw;
     * it would just exchange amount and rideMinutes.
     */
    protected Bill(Parcel in) {
        this.amount = in.readInt();
        this.name = in.readString();
        this.rideMinutes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.name);
        dest.writeInt(this.rideMinutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Bill> CREATOR = new Creator<Bill>() {
        @Override
        public Bill createFromParcel(Parcel source) {
            return new Bill(source);
        }

        @Override
        public Bill[] newArray(int size) {
            return new Bill[size];
        }
    };
}
