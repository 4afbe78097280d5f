/*
 * Describes why part of a user's submission was rejected, using a string type code and a
 * description. getRejectType maps the codes "1" to "5" to RejectType. Each RejectType constant
 * also carries the string resource id of the settings title to show. Parcel writing and reading
 * use the order type then desc.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.R;
import com.lanvoza.model.entity._UserRejectReason;

public class UserRejectReason extends _UserRejectReason implements Parcelable {
    /**
     * These type strings must stay in step with the cases in getRejectType, which switches on the
     * raw code rather than looking them up here.
     */
    public enum RejectType {
        USER_INFO("1", R.string.settings_privacy_info),
        ROC_ID("2", R.string.settings_privacy_personal_id),
        LICENSE("3", R.string.settings_privacy_driver_license),
        SELFIE("4", R.string.settings_privacy_selfie),
        UNPAID_FINE("5", R.string.settings_privacy_unpaid_fines);

        private String type;
        private int titleId;

        private RejectType(String type, int titleId) {
            this.type = type;
            this.titleId = titleId;
        }

        public String getType() {
            return type;
        }

        public int getTitleId() {
            return titleId;
        }
    }

    public RejectType getRejectType() {
        // Switching on a null type throws NullPointerException; an unlisted code such as "6"
        // returns null.
        switch (type) {
            case "1":
                return RejectType.USER_INFO;
            case "2":
                return RejectType.ROC_ID;
            case "3":
                return RejectType.LICENSE;
            case "4":
                return RejectType.SELFIE;
            case "5":
                return RejectType.UNPAID_FINE;
        }
        return null;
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
        dest.writeString(this.type);
        dest.writeString(this.desc);
    }

    public UserRejectReason() {
    }

    public UserRejectReason(Parcel in) {
        this.type = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<UserRejectReason> CREATOR = new Creator<UserRejectReason>() {
        @Override
        public UserRejectReason createFromParcel(Parcel source) {
            return new UserRejectReason(source);
        }

        @Override
        public UserRejectReason[] newArray(int size) {
            return new UserRejectReason[size];
        }
    };
}
