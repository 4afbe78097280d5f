/*
 * Pairs a payment type code with a payment error code and carries them through Android Parcels.
 * The PAYMENT_TYPE_ constants name values for paymentType, and the PAYMENT_STATUS_ constants name
 * values for paymentErr. The parcel order is type then error, which is the reverse of the
 * parameter order in the two-argument constructor.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UserPaymentStatus;

public class UserPaymentStatus extends _UserPaymentStatus implements Parcelable {

    /**
     * Type codes 1 to 4 equal the raw indices of the matching UserPaymentType constants, and -1
     * equals UNKNOWN's index.
     */
    public static final int PAYMENT_TYPE_OTHER = -1;

    public static final int PAYMENT_TYPE_CREDIT_CARD = 1;

    public static final int PAYMENT_TYPE_WALLET = 2;

    public static final int PAYMENT_TYPE_LINE_PAY = 3;

    public static final int PAYMENT_TYPE_APPLE_PAY = 4;

    public static final int PAYMENT_STATUS_OK = 0;

    public static final int PAYMENT_STATUS_CARD_LINK_ERROR = 1;

    public static final int PAYMENT_STATUS_WALLET_NO_MONEY = 2;

    public static final int PAYMENT_STATUS_UNPAID = 3;

    public UserPaymentStatus() {
    }

    /**
     * Takes the error first: new UserPaymentStatus(PAYMENT_STATUS_UNPAID, PAYMENT_TYPE_WALLET)
     * stores paymentErr 3 and paymentType 2.
     */
    public UserPaymentStatus(int paymentErr, int paymentType) {
        this.paymentErr = paymentErr;
        this.paymentType = paymentType;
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
        dest.writeInt(this.paymentType);
        dest.writeInt(this.paymentErr);
    }

    public UserPaymentStatus(Parcel in) {
        this.paymentType = in.readInt();
        this.paymentErr = in.readInt();
    }

    public static final Creator<UserPaymentStatus> CREATOR = new Creator<UserPaymentStatus>() {
        @Override
        public UserPaymentStatus createFromParcel(Parcel source) {
            return new UserPaymentStatus(source);
        }

        @Override
        public UserPaymentStatus[] newArray(int size) {
            return new UserPaymentStatus[size];
        }
    };

}
