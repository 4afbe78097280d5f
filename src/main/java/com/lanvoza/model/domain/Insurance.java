/*
 * Parcelable insurance pricing entity with five int fields, written and read in a fixed order:
 * amount, base time in minutes, base price, period after base, and price per period.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Insurance;

public class Insurance extends _Insurance implements Parcelable {

    /**
     * Public string key naming the insurance type.
     */
    public static final String KEY_TYPE_INSURANCE = "Insurance";

    public Insurance() {
    }

    /**
     * Refills an existing instance in the same five-int order as the constructor and
     * writeToParcel. Swapping any two reads would quietly exchange values without an error, since
     * all five are ints.
     */
    public void readFromParcel(Parcel in) {
        amount = in.readInt();
        baseTimeInMinutes = in.readInt();
        basePrice = in.readInt();
        periodAfterBase = in.readInt();
        pricePerPeriod = in.readInt();
    }

    /*Parcelable*/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        dest.writeInt(baseTimeInMinutes);
        dest.writeInt(basePrice);
        dest.writeInt(periodAfterBase);
        dest.writeInt(pricePerPeriod);
    }

    public Insurance(Parcel in) {
        amount = in.readInt();
        baseTimeInMinutes = in.readInt();
        basePrice = in.readInt();
        periodAfterBase = in.readInt();
        pricePerPeriod = in.readInt();
    }

    public static final Creator<Insurance> CREATOR = new Creator<Insurance>() {
        @Override
        public Insurance createFromParcel(Parcel in) {
            return new Insurance(in);
        }

        @Override
        public Insurance[] newArray(int size) {
            return new Insurance[size];
        }
    };
}
