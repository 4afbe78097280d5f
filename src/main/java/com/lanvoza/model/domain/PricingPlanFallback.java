/*
 * Holds three related plans and makes them Parcelable as nested objects. They are an original time
 * plan, its original pricing plan and the pricing plan that replaces it.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PricingPlanFallback;

public class PricingPlanFallback extends _PricingPlanFallback implements Parcelable {

    public PricingPlanFallback(){
    }

    ////
    // Parcelable interface
    ////

        public PricingPlanFallback(Parcel in) {
        // Each readParcelable uses the nested type's class loader and must follow the write order:
        // time plan, original pricing plan, replacing pricing plan. The two PricingPlan fields
        // share a type, so swapping them would not fail but would exchange their values.
        this.originalTimePlan = in.readParcelable(TimePlan.class.getClassLoader());
        this.originalPricingPlan = in.readParcelable(PricingPlan.class.getClassLoader());
        this.replacingPricingPlan = in.readParcelable(PricingPlan.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.originalTimePlan, flags);
        dest.writeParcelable(this.originalPricingPlan, flags);
        dest.writeParcelable(this.replacingPricingPlan, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricingPlanFallback> CREATOR = new Creator<PricingPlanFallback>() {
        @Override
        public PricingPlanFallback createFromParcel(Parcel source) {
            return new PricingPlanFallback(source);
        }

        @Override
        public PricingPlanFallback[] newArray(int size) {
            return new PricingPlanFallback[size];
        }
    };
}
