/*
 * Makes a subscription plan Parcelable. writeToParcel writes the strings id, name and type, the
 * ints price and paymentType, and nextBillingAt as a Serializable. The Parcel constructor, called
 * by CREATOR, reads the same fields back in that order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._SubscriptionPlan;

import java.time.ZonedDateTime;

/**
 * The plan a user's subscription renews into.
 */
public class SubscriptionPlan extends _SubscriptionPlan implements Parcelable {

    public SubscriptionPlan() {
    }

    protected SubscriptionPlan(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.price = in.readInt();
        this.paymentType = in.readInt();
        // nextBillingAt goes through Java serialization because ZonedDateTime is Serializable but
        // not Parcelable. A null written there reads back as null, and the cast fails if the reads
        // fall out of step with the writes.
        this.nextBillingAt = (ZonedDateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.price);
        dest.writeInt(this.paymentType);
        dest.writeSerializable(this.nextBillingAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscriptionPlan> CREATOR = new Creator<SubscriptionPlan>() {
        @Override
        public SubscriptionPlan createFromParcel(Parcel source) {
            return new SubscriptionPlan(source);
        }

        @Override
        public SubscriptionPlan[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    };
}
