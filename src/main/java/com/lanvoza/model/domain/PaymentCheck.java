/*
 * Turns the integer paymentErr code from the inherited entity into a UserPaymentState and carries
 * the code, success flag and result text through Android Parcels. The Parcel constructor reads
 * back in exactly the order writeToParcel writes.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PaymentCheck;

public class PaymentCheck extends _PaymentCheck implements Parcelable {

    /**
     * Codes 0 to 3 as they appear in paymentErr; each UserPaymentState holds one, so getRawValue
     * returns the code.
     */
    private static final int PAYMENT_STATUS_OK = 0;
    private static final int PAYMENT_STATUS_CARD_LINK_ERROR = 1;
    private static final int PAYMENT_STATUS_WALLET_NO_MONEY = 2;
    private static final int PAYMENT_STATUS_UNPAID = 3;

    public enum UserPaymentState {
        READY_FOR_PAYMENT(PAYMENT_STATUS_OK),
        CARD_LINK_ERROR(PAYMENT_STATUS_CARD_LINK_ERROR),
        WALLET_NO_MONEY(PAYMENT_STATUS_WALLET_NO_MONEY),
        UNPAID(PAYMENT_STATUS_UNPAID);

        private int rawValue;

        UserPaymentState(int rawValue) {
            this.rawValue = rawValue;
        }

        public int getRawValue() {
            return rawValue;
        }
    }

    /**
     * Codes 0 to 3 map one to one; any other value, such as 4 or -1, falls to default and is
     * reported as WALLET_NO_MONEY, the same as code 2, so the result is never null.
     */
    public UserPaymentState getUserPaymentState() {
        switch (paymentErr) {
            case PAYMENT_STATUS_OK:
                return UserPaymentState.READY_FOR_PAYMENT;
            case PAYMENT_STATUS_CARD_LINK_ERROR:
                return UserPaymentState.CARD_LINK_ERROR;
            case PAYMENT_STATUS_WALLET_NO_MONEY:
                return UserPaymentState.WALLET_NO_MONEY;
            case PAYMENT_STATUS_UNPAID:
                return UserPaymentState.UNPAID;
            default:
                return UserPaymentState.WALLET_NO_MONEY;
        }
    }

    public static final Parcelable.Creator<PaymentCheck> CREATOR = new Parcelable.Creator<PaymentCheck>() {
        @Override
        public PaymentCheck createFromParcel(Parcel source) {
            return new PaymentCheck(source);
        }

        @Override
        public PaymentCheck[] newArray(int size) {
            return new PaymentCheck[size];
        }
    };

    public PaymentCheck() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paymentErr);
        // One byte, 1 for true; the constructor treats any nonzero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.result);
    }

    public PaymentCheck(Parcel in) {
        this.paymentErr = in.readInt();
        this.isSuccess = in.readByte() != 0;
        this.result = in.readString();
    }
}
