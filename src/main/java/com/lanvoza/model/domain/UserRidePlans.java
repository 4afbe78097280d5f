/*
 * Holds a user's current purchased plans and subscribed plans as two lists, and carries them
 * through Android Parcels. writeTypedList writes each list's length followed by its elements. The
 * Parcel constructor rebuilds the lists in the same order using each element type's CREATOR, so
 * the first list must stay PurchasedPlan and the second SubscriptionPlan.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UserRidePlans;

public class UserRidePlans extends _UserRidePlans implements Parcelable {

    /**************
     * Parcelable *
     **************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(currentPlans);
        dest.writeTypedList(subscribedPlans);
    }

    public UserRidePlans() {
    }

    public UserRidePlans(Parcel in) {
        // A null list written by writeTypedList reads back as null rather than as an empty list.
        this.currentPlans = in.createTypedArrayList(PurchasedPlan.CREATOR);
        this.subscribedPlans = in.createTypedArrayList(SubscriptionPlan.CREATOR);
    }

    public static final Creator<UserRidePlans> CREATOR = new Creator<UserRidePlans>() {
        @Override
        public UserRidePlans createFromParcel(Parcel source) {
            return new UserRidePlans(source);
        }

        @Override
        public UserRidePlans[] newArray(int size) {
            return new UserRidePlans[size];
        }
    };
}
