/*
 * Makes a pricing bundle of time plans and pricing plans Parcelable, sending each as a typed list
 * of TimePlan or PricingPlan entries.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Pricing;

public class Pricing extends _Pricing implements Parcelable {

    public Pricing() {
    }

    ////
    // Parcelable interface
    ////

    public Pricing(Parcel in) {
        // createTypedArrayList builds a fresh list using the element type's CREATOR. timePlans
        // must be read before pricingPlans because writeToParcel writes them in that order.
        this.timePlans = in.createTypedArrayList(TimePlan.CREATOR);
        this.pricingPlans = in.createTypedArrayList(PricingPlan.CREATOR);
    }

    /**
     * Refills an existing instance from a Parcel with the same reads as the constructor, replacing
     * both lists.
     */
    public void readFromParcel(Parcel in) {
        this.timePlans = in.createTypedArrayList(TimePlan.CREATOR);
        this.pricingPlans = in.createTypedArrayList(PricingPlan.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.timePlans);
        dest.writeTypedList(this.pricingPlans);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pricing> CREATOR = new Creator<Pricing>() {
        @Override
        public Pricing createFromParcel(Parcel source) {
            return new Pricing(source);
        }

        @Override
        public Pricing[] newArray(int size) {
            return new Pricing[size];
        }
    };

}
