/*
 * Parcels the result of a registration: tokens, user identity and contact fields, two invite
 * credit counts and an id card value, all inherited from _Registration. writeToParcel writes ten
 * strings and two ints, and the Parcel constructor must read them back in the same sequence, since
 * a Parcel carries no field names.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Registration;

public class Registration extends _Registration implements Parcelable {

    public Registration() {

    }

    protected Registration(Parcel in) {

        this.accessToken = in.readString();

        this.refreshToken = in.readString();

        this.userId = in.readString();

        this.firstName = in.readString();

        this.lastName = in.readString();

        this.createDt = in.readString();

        this.loginType = in.readString();

        this.contactEmail = in.readString();

        this.email = in.readString();

        // The two credits are ints placed between email and idcardId; reading them with
        // readString, or moving them, would shift every later field.
        this.inviterCredit = in.readInt();

        this.inviteeCredit = in.readInt();

        this.idcardId = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Any field added to _Registration must be written here and read in the Parcel constructor
        // at the same position.
        dest.writeString(this.accessToken);

        dest.writeString(this.refreshToken);

        dest.writeString(this.userId);

        dest.writeString(this.firstName);

        dest.writeString(this.lastName);

        dest.writeString(this.createDt);

        dest.writeString(this.loginType);

        dest.writeString(this.contactEmail);

        dest.writeString(this.email);

        dest.writeInt(this.inviterCredit);

        dest.writeInt(this.inviteeCredit);

        dest.writeString(this.idcardId);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Registration> CREATOR = new Parcelable.Creator<Registration>() {
        @Override
        public Registration createFromParcel(Parcel source) {
            return new Registration(source);
        }

        @Override
        public Registration[] newArray(int size) {
            return new Registration[size];
        }
    };
}
