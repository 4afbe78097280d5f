/*
 * Makes a user category, with its id, name and Plan, passable through Android Parcels.
 * writeToParcel writes id, name and then the plan, and the Parcel constructor reads them back in
 * that order. The plan is restored with Plan's class loader so that the nested Parcelable class
 * can be found.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UserCategory;

public class UserCategory extends _UserCategory implements Parcelable {

    /**************
     * Parcelable *
     **************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.plan, flags);
    }

    public UserCategory() {
    }

    public UserCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // A null plan written by writeParcelable comes back as null.
        this.plan = in.readParcelable(Plan.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserCategory> CREATOR = new Parcelable.Creator<UserCategory>() {
        @Override
        public UserCategory createFromParcel(Parcel source) {
            return new UserCategory(source);
        }

        @Override
        public UserCategory[] newArray(int size) {
            return new UserCategory[size];
        }
    };
}
