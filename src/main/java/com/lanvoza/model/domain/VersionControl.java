/*
 * Parcelable service availability record: writeToParcel stores the service name, the availability
 * flag as a 1 or 0 byte, and the message, and the Parcel constructor, used by CREATOR, reads them
 * back in that order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._VersionControl;

public class VersionControl extends _VersionControl implements Parcelable {

    /**
     * Default constructor.
     */
    public VersionControl() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VersionControl(Parcel in) {
        serviceName = in.readString();
        isAvailable = in.readByte() != 0;
        message = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * of the given size.
     */
    public static final Creator<VersionControl> CREATOR = new Creator<VersionControl>() {
        @Override
        public VersionControl createFromParcel(Parcel in) {
            return new VersionControl(in);
        }

        @Override
        public VersionControl[] newArray(int size) {
            return new VersionControl[size];
        }
    };
}
