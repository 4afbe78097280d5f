/*
 * Carries two flags through Android Parcels: whether the user holds a licence and whether
 * registration is allowed. Each flag is written as one byte, 1 for true, in the order hasLicence
 * then allowRegister. On reading, any non-zero byte counts as true. The two getters return the
 * fields directly.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UserLicence;

public class UserLicence extends _UserLicence implements Parcelable {

    /**************
     * Parcelable *
     **************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hasLicence ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowRegister ? (byte) 1 : (byte) 0);
    }

    public UserLicence() {
    }

    public UserLicence(Parcel in) {
        this.hasLicence = in.readByte() != 0;
        this.allowRegister = in.readByte() != 0;
    }

    public static final Creator<UserLicence> CREATOR = new Creator<UserLicence>() {
        @Override
        public UserLicence createFromParcel(Parcel source) {
            return new UserLicence(source);
        }

        @Override
        public UserLicence[] newArray(int size) {
            return new UserLicence[size];
        }
    };

    public boolean isAllowRegister() {
        return this.allowRegister;
    }

    public boolean isHasLicense() {
        return this.hasLicence;
    }
}
