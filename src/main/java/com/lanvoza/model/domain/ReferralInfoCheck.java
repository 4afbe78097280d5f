/*
 * Parcelable form of the referral-check entity, passing its one isAvailable flag to and from an
 * Android Parcel.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ReferralInfoCheck;

public class ReferralInfoCheck extends _ReferralInfoCheck implements Parcelable {

    public ReferralInfoCheck(boolean isAvailable) {
        super(isAvailable);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isAvailable ? 1 : 0));
    }

    public ReferralInfoCheck(Parcel in) {
        // The byte is decoded inside the super call because super must be the first statement; any
        // nonzero byte means available.
        super(in.readByte() != 0);
    }

    public static final Creator<ReferralInfoCheck> CREATOR = new Creator<ReferralInfoCheck>() {
        @Override
        public ReferralInfoCheck createFromParcel(Parcel source) {
            return new ReferralInfoCheck(source);
        }

        @Override
        public ReferralInfoCheck[] newArray(int size) {
            return new ReferralInfoCheck[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
