/*
 * Parcelable form of the ride-safety notification entity. Title, body, maintenanceId, rentId, the
 * raw snack-bar style string and deepLink travel through a Parcel, and getSnackBarType turns the
 * style string into a SnackBarStyle.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RideSafetyNotification;

import snackbar.SnackBarStyle;

public class RideSafetyNotification extends _RideSafetyNotification implements Parcelable {

    public RideSafetyNotification() {

    }

    /**
     * Maps "info" to CONVERSATION, "error" to ERROR, "warning" to WARNING and "normal" to NORMAL.
     * A null style, or any other string, including one with different case such as "Error", yields
     * null, so callers must handle a null result.
     */
    public SnackBarStyle getSnackBarType() {
        if (this.snackBarStyle != null) {
            SnackBarStyle snackBarStyle;
            switch (this.snackBarStyle) {
                case "info":
                    snackBarStyle = SnackBarStyle.CONVERSATION;
                    break;
                case "error":
                    snackBarStyle = SnackBarStyle.ERROR;
                    break;
                case "warning":
                    snackBarStyle = SnackBarStyle.WARNING;
                    break;
                case "normal":
                    snackBarStyle = SnackBarStyle.NORMAL;
                    break;
                default:
                    snackBarStyle = null;
            }

            return snackBarStyle;
        } else {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.maintenanceId);
        dest.writeString(this.rentId);
        // The style is kept as its raw string rather than the enum, so getSnackBarType maps it
        // again after the object is rebuilt.
        dest.writeString(this.snackBarStyle);
        dest.writeString(this.deepLink);
    }

    public RideSafetyNotification(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
        this.maintenanceId = in.readString();
        this.rentId = in.readString();
        this.snackBarStyle = in.readString();
        this.deepLink = in.readString();
    }

    public static final Creator<RideSafetyNotification> CREATOR = new Creator<RideSafetyNotification>() {
        @Override
        public RideSafetyNotification createFromParcel(Parcel source) {
            return new RideSafetyNotification(source);
        }

        @Override
        public RideSafetyNotification[] newArray(int size) {
            return new RideSafetyNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
