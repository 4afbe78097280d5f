/*
 * Parcelable form of the scooter-notify-setting entity, whose only parceled state is the inherited
 * after string.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ScooterNotifySetting;

public class ScooterNotifySetting extends _ScooterNotifySetting implements Parcelable {

    /**
     * No no-argument constructor is declared, so in this class instances come only from a Parcel.
     */
    public ScooterNotifySetting(Parcel in) {
        this.after = in.readString();
    }

    public void readFromParcel(Parcel source) {
        // Refills an existing instance from a Parcel with the same single read as the constructor.
        this.after = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.after);
    }

    public static final Creator<ScooterNotifySetting> CREATOR = new Creator<ScooterNotifySetting>() {
        @Override
        public ScooterNotifySetting createFromParcel(Parcel in) {
            return new ScooterNotifySetting(in);
        }

        @Override
        public ScooterNotifySetting[] newArray(int size) {
            return new ScooterNotifySetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
