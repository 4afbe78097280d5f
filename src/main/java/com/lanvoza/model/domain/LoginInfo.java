/*
 * Carries an access token and a refresh token (inherited from _LoginInfo) across Android Parcels;
 * writeToParcel writes the two strings, and the Parcel constructor reads them back in the same
 * order for CREATOR.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._LoginInfo;

public class LoginInfo extends _LoginInfo implements Parcelable {

    public LoginInfo() {

    }

    /**
     * Reads must follow writeToParcel's order exactly, or the two tokens would silently swap
     * places.
     */
    protected LoginInfo(Parcel in) {

        this.accessToken = in.readString();

        this.refreshToken = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.accessToken);

        dest.writeString(this.refreshToken);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
