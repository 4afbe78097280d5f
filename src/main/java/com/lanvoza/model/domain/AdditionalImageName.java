/*
 * Carries a list of image name strings across a Parcel. writeToParcel writes the list, and the
 * Parcel constructor, reached through CREATOR, reads it back into a new list.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._AdditionalImageName;

public class AdditionalImageName extends _AdditionalImageName implements Parcelable {

    public static final Parcelable.Creator<AdditionalImageName> CREATOR = new Parcelable.Creator<AdditionalImageName>() {
        @Override
        public AdditionalImageName createFromParcel(Parcel source) {
            return new AdditionalImageName(source);
        }

        @Override
        public AdditionalImageName[] newArray(int size) {
            return new AdditionalImageName[size];
        }
    };

    public AdditionalImageName() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.names);
    }

    /**
     * Reads the single string list that writeToParcel wrote, so the pair round-trips; a null list
     * written comes back as null.
     */
    public AdditionalImageName(Parcel in) {
        this.names = in.createStringArrayList();
    }
}
