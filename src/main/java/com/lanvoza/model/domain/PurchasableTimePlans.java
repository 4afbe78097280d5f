/*
 * Groups the purchasable monthly and hourly time plans, reports whether either group contains a
 * recommended plan, and makes both lists Parcelable.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PurchasableTimePlans;

public class PurchasableTimePlans extends _PurchasableTimePlans implements Parcelable {

    public PurchasableTimePlans() {
    }

    public boolean isMonthlyRecommended() {
        // Returns true at the first monthly plan whose haveRecommendPlan() is true and stops
        // scanning. An empty list returns false, and monthlyPlan must be non-null.
        for (TimePlan timePlan : this.monthlyPlan) {
            if (timePlan.haveRecommendPlan()) {
                return true;
            }
        }
        return false;
    }

    public boolean isHourlyRecommended() {
        // Same early-exit scan as isMonthlyRecommended, run over hourlyPlan.
        for (TimePlan timePlan : this.hourlyPlan) {
            if (timePlan.haveRecommendPlan()) {
                return true;
            }
        }
        return false;
    }

    ////
    // Parcelable interface
    ////

    public PurchasableTimePlans(Parcel in) {
        // Both lists hold TimePlan entries, so only their order tells them apart: monthly is
        // written first and must be read first.
        this.monthlyPlan = in.createTypedArrayList(TimePlan.CREATOR);
        this.hourlyPlan = in.createTypedArrayList(TimePlan.CREATOR);
    }

    /**
     * Refills an existing instance with the same two reads as the constructor, replacing both
     * lists.
     */
    public void readFromParcel(Parcel in) {
        this.monthlyPlan = in.createTypedArrayList(TimePlan.CREATOR);
        this.hourlyPlan = in.createTypedArrayList(TimePlan.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.monthlyPlan);
        dest.writeTypedList(this.hourlyPlan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchasableTimePlans> CREATOR = new Creator<PurchasableTimePlans>() {
        @Override
        public PurchasableTimePlans createFromParcel(Parcel source) {
            return new PurchasableTimePlans(source);
        }

        @Override
        public PurchasableTimePlans[] newArray(int size) {
            return new PurchasableTimePlans[size];
        }
    };

}
