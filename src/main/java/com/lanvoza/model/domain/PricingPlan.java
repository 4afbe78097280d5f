/*
 * Makes a pricing plan Parcelable: its start price, free minutes, per-minute price, two flags,
 * name and expiry. The Parcel constructor, readFromParcel and writeToParcel all walk the same
 * eight fields in one order. A change to any one of them must be made to all three.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PricingPlan;

import java.time.ZonedDateTime;

public class PricingPlan extends _PricingPlan implements Parcelable {

    public PricingPlan() {
    }

    ////
    // Parcelable interface
    ////

    public PricingPlan(Parcel in) {
        this.id = in.readString();
        this.startPrice = in.readDouble();
        this.freeMinutes = in.readInt();
        this.pricePerMinute = in.readDouble();
        // Each flag is one byte, nonzero meaning true, read in the order isDefault then isBasic.
        this.isDefault = in.readByte() != 0;
        this.isBasic = in.readByte() != 0;
        this.name = in.readString();
        this.expiredAt = (ZonedDateTime) in.readSerializable();
    }

    /**
     * Overwrites this instance's fields in place instead of creating a new object; otherwise
     * identical to the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.startPrice = in.readDouble();
        this.freeMinutes = in.readInt();
        this.pricePerMinute = in.readDouble();
        this.isDefault = in.readByte() != 0;
        this.isBasic = in.readByte() != 0;
        this.name = in.readString();
        this.expiredAt = (ZonedDateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeDouble(this.startPrice);
        dest.writeInt(this.freeMinutes);
        dest.writeDouble(this.pricePerMinute);
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
        dest.writeByte((byte) (this.isBasic ? 1 : 0));
        dest.writeString(this.name);
        // expiredAt goes last as a Serializable ZonedDateTime, and a null value round-trips as
        // null.
        dest.writeSerializable(this.expiredAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricingPlan> CREATOR = new Creator<PricingPlan>() {
        @Override
        public PricingPlan createFromParcel(Parcel source) {
            return new PricingPlan(source);
        }

        @Override
        public PricingPlan[] newArray(int size) {
            return new PricingPlan[size];
        }
    };
}
