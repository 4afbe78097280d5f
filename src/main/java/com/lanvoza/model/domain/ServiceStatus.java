/*
 * Carries a single int status between Android components by implementing Parcelable. The Parcel
 * constructor reads back the one int that writeToParcel writes, and CREATOR is the hook the
 * framework uses to rebuild instances.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ServiceStatus;

public class ServiceStatus extends _ServiceStatus implements Parcelable {

    public ServiceStatus() {

    }

    public static final Creator<ServiceStatus> CREATOR = new Creator<ServiceStatus>() {
        @Override
        public ServiceStatus createFromParcel(Parcel source) {
            return new ServiceStatus(source);
        }

        @Override
        public ServiceStatus[] newArray(int size) {
            return new ServiceStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //noinspection WrongConstant
        dest.writeInt(status);
    }

    /**
     * Reads the only value writeToParcel writes, so any field added later must be written and read
     * at the same position.
     */
    public ServiceStatus(Parcel in) {
        //noinspection WrongConstant
        status = in.readInt();
    }

}
