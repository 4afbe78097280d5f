/*
 * Adds Android Parcel support to a user profile, plus a constructor for the core account fields.
 * Parcel data carries no field names, so writeToParcel, readFromParcel and the Parcel constructor
 * all walk the same nineteen fields in the same order. A field added to one of them must be added
 * to all three at the same position. readFromParcel refills an existing instance, while the Parcel
 * constructor builds a new one. The twelve-argument constructor does not set the OCR id, gender,
 * birth or photo and promotion flags.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UserProfile;

import java.time.ZonedDateTime;

public class UserProfile extends _UserProfile implements Parcelable {
    /**
     * emailVerifiedAt is taken as text and is not parsed here.
     */
    public UserProfile(String id, String idCard, String firstName, String lastName,
                       String phone,
                       String address, String contactEmail, boolean isPhoneVerified,
                       String emailVerifiedAt, int userGroupId, String userCategoryId,
                       String userCategoryName) {
        this.id = id;
        this.idCard = idCard;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.address = address;
        this.contactEmail = contactEmail;
        this.isPhoneVerified = isPhoneVerified;
        this.emailVerifiedAt = emailVerifiedAt;
        this.userGroupId = userGroupId;
        this.userCategoryId = userCategoryId;
        this.userCategoryName = userCategoryName;
    }

    /**************
     * Parcelable *
     *************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.idCard);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.contactEmail);
        // Booleans are written as bytes, 1 for true; the reads treat any non-zero byte as true.
        dest.writeByte(this.isPhoneVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.emailVerifiedAt);
        dest.writeInt(this.userGroupId);
        dest.writeString(this.userCategoryId);
        dest.writeString(this.userCategoryName);
        dest.writeString(this.ocrIdCard);
        dest.writeString(this.gender);
        // birth travels by Java serialization, which also carries null.
        dest.writeSerializable(this.birth);
        dest.writeByte(this.hasIdCardPhotos ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLicensePhotos ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSelfiePhotos ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasInviteePromotions ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of this instance; the parcel must be positioned at the start of data
     * written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.idCard = source.readString();
        this.firstName = source.readString();
        this.lastName = source.readString();
        this.phone = source.readString();
        this.address = source.readString();
        this.contactEmail = source.readString();
        this.isPhoneVerified = source.readByte() != 0;
        this.emailVerifiedAt = source.readString();
        this.userGroupId = source.readInt();
        this.userCategoryId = source.readString();
        this.userCategoryName = source.readString();
        this.ocrIdCard = source.readString();
        this.gender = source.readString();
        this.birth = (ZonedDateTime)source.readSerializable();
        this.hasIdCardPhotos = source.readByte() != 0;
        this.hasLicensePhotos = source.readByte() != 0;
        this.hasSelfiePhotos = source.readByte() != 0;
        this.hasInviteePromotions = source.readByte() != 0;
    }

    /**
     * These reads are the same as in readFromParcel; changing one without the other breaks the
     * round trip.
     */
    public UserProfile(Parcel in) {
        this.id = in.readString();
        this.idCard = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.contactEmail = in.readString();
        this.isPhoneVerified = in.readByte() != 0;
        this.emailVerifiedAt = in.readString();
        this.userGroupId = in.readInt();
        this.userCategoryId = in.readString();
        this.userCategoryName = in.readString();
        this.ocrIdCard = in.readString();
        this.gender = in.readString();
        this.birth = (ZonedDateTime)in.readSerializable();
        this.hasIdCardPhotos = in.readByte() != 0;
        this.hasLicensePhotos = in.readByte() != 0;
        this.hasSelfiePhotos = in.readByte() != 0;
        this.hasInviteePromotions = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
