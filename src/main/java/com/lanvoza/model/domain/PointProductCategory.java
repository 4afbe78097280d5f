/*
 * Gives the category fields inherited from _PointProductCategory Android Parcel support, so a
 * category can be written to a Parcel and rebuilt through CREATOR.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PointProductCategory;

public class PointProductCategory extends _PointProductCategory implements Parcelable {

    public PointProductCategory() {
    }

    ////
    // Parcelable interface
    ////

    public PointProductCategory(Parcel in) {
        // Reads key then title, the order writeToParcel writes them; swapping either side would
        // put the title into key.
        key = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointProductCategory> CREATOR = new Creator<PointProductCategory>() {
        @Override
        public PointProductCategory createFromParcel(Parcel in) {
            return new PointProductCategory(in);
        }

        @Override
        public PointProductCategory[] newArray(int size) {
            return new PointProductCategory[size];
        }
    };
}
