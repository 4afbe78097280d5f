/*
 * Holds one notification setting (its type, title, description and enabled flag) and moves it
 * through a Parcel; the constructor and readFromParcel both read the four fields in the order
 * writeToParcel writes them.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._NotificationSwitch;

public class NotificationSwitch extends _NotificationSwitch implements Parcelable {

    // -- Parcel -----------------------------------------------------

    public static final Creator<NotificationSwitch> CREATOR = new Creator<NotificationSwitch>() {
        @Override
        public NotificationSwitch createFromParcel(Parcel source) {
            return new NotificationSwitch(source);
        }

        @Override
        public NotificationSwitch[] newArray(int size) {
            return new NotificationSwitch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance instead of building a new one, so it must read in exactly the
     * same order as writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.notificationType = source.readString();
        this.title = source.readString();
        this.description = source.readString();
        this.isEnabled = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notificationType);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // The flag travels as one byte, 1 or 0, and readers treat any non-zero byte as true.
        dest.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
    }

    public NotificationSwitch() {
    }

    public NotificationSwitch(Parcel in) {
        this.notificationType = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.isEnabled = in.readByte() != 0;
    }
}
