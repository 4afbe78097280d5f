/*
 * Wraps a user activity record with a typed view of its integer verification code and with Android
 * Parcel support. getVerifyType maps the stored int to a VerifyType, and setVerifyType stores the
 * enum's raw value back through the inherited int setter, so both directions use the same codes.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel data
 * carries no field names.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UserActivity;

import java.time.ZonedDateTime;

public class UserActivity extends _UserActivity implements Parcelable {

    /**
     * Codes 0 to 3 are the values getVerifyType switches on; NONE (-1) is what any other stored
     * value maps to.
     */
    public enum VerifyType {

        NONE(-1),

        PHONE(0), // 使用手機號驗證
        ID_CARD(1), // 使用身份證號驗證
        EMAIL(2), // 使用郵箱驗證
        CODE(3); // 使用兌換碼


        int rawValue;

        VerifyType(int rawValue) {
            this.rawValue = rawValue;
        }

        public int getRawValue() {
            return rawValue;
        }

        /**
         * Compares against a raw stored code without building an enum first; for example,
         * PHONE.isEquals(0) is true.
         */
        public boolean isEquals(int value){
            return this.rawValue == value;
        }
    }

    public VerifyType getVerifyType() {
        // Unknown codes such as 7 or -1 fall through to NONE instead of throwing.
        switch (verifyType) {
            case 0:
                return VerifyType.PHONE;
            case 1:
                return VerifyType.ID_CARD;
            case 2:
                return VerifyType.EMAIL;
            case 3:
                return VerifyType.CODE;
        }

        return VerifyType.NONE;
    }

    /**
     * Passing NONE stores -1, which reads back as NONE.
     */
    public void setVerifyType(VerifyType verifyType) {
        setVerifyType(verifyType.rawValue);
    }

    /**************
     * Parcelable *
     **************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityCode);
        dest.writeString(this.activityId);
        dest.writeString(this.name);
        // useEndAt travels by Java serialization, so a null value is carried and read back as
        // null.
        dest.writeSerializable(this.useEndAt);
        dest.writeString(this.verificationDetail);
        // Each boolean travels as one byte, 1 for true; the Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeInt(this.verifyType);
    }

    public UserActivity() {

    }

    public UserActivity(Parcel in) {
        this.activityCode = in.readString();
        this.activityId = in.readString();
        this.name = in.readString();
        this.useEndAt = (ZonedDateTime) in.readSerializable();
        this.verificationDetail = in.readString();
        this.isDefault = in.readByte() == 0 ? false : true;
        this.isActive = in.readByte() == 0 ? false : true;
        this.url = in.readString();
        this.verifyType = in.readInt();
    }

    public static final Creator<UserActivity> CREATOR = new Creator<UserActivity>() {
        public UserActivity createFromParcel(Parcel source) {
            return new UserActivity(source);
        }

        public UserActivity[] newArray(int size) {
            return new UserActivity[size];
        }
    };
}
