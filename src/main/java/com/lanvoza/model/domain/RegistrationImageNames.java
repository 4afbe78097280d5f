/*
 * Parcelable form of the registration-image-names entity, whose only parceled state is the
 * inherited names list of strings.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RegistrationImageNames;

public class RegistrationImageNames extends _RegistrationImageNames implements Parcelable {

    public RegistrationImageNames() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList also accepts a null list, and createStringArrayList in the Parcel
        // constructor turns that back into null, so an absent list stays absent.
        dest.writeStringList(this.names);
    }

    public RegistrationImageNames(Parcel in) {
        this.names = in.createStringArrayList();
    }

    public static final Creator<RegistrationImageNames> CREATOR = new Creator<RegistrationImageNames>() {
        @Override
        public RegistrationImageNames createFromParcel(Parcel source) {
            return new RegistrationImageNames(source);
        }

        @Override
        public RegistrationImageNames[] newArray(int size) {
            return new RegistrationImageNames[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
