/*
 * Holds a user's personal details as plain strings and carries them through Android Parcels. The
 * values are set once through the constructor and read only through getters. writeToParcel and the
 * Parcel constructor handle the eight fields in the same order as the main constructor's
 * parameters, from firstName to address, so adding a field means changing all three places in
 * step. No field is parsed or checked: birthday and gender keep whatever text was given, and nulls
 * pass through the Parcel as nulls.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There are no setters, so changing a value means building a new instance.
 */
public class UserPrivacyInfo implements Parcelable {
    private String firstName;
    private String lastName;
    private String contactEmail;
    private String birthday;
    private String gender;
    private String idNumber;
    private String mobile;
    private String address;

    /**
     * Argument order matters because every parameter is a String: swapping, say, mobile and
     * idNumber still compiles.
     */
    public UserPrivacyInfo(String firstName, String lastName, String contactEmail, String birthday, String gender, String idNumber, String mobile, String address) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.contactEmail = contactEmail;
        this.birthday = birthday;
        this.gender = gender;
        this.idNumber = idNumber;
        this.mobile = mobile;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    /**************
     * Parcelable *
     **************/
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the reads in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.contactEmail);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
        dest.writeString(this.idNumber);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
    }

    public UserPrivacyInfo(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.contactEmail = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
        this.idNumber = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<UserPrivacyInfo> CREATOR = new Parcelable.Creator<UserPrivacyInfo>() {
        @Override
        public UserPrivacyInfo createFromParcel(Parcel source) {
            return new UserPrivacyInfo(source);
        }

        @Override
        public UserPrivacyInfo[] newArray(int size) {
            return new UserPrivacyInfo[size];
        }
    };
}
