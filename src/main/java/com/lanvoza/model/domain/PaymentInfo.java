/*
 * Interprets the payment fields of the inherited entity: it maps the userPaymentType string to
 * UserPaymentType and a type to a string resource, sums unpaid orders, drops an Apple Pay wallet
 * event, and answers which payment method is set. getUserPaymentType backs
 * isManuallyPaymentMethod, while isApplePay and isLinePay compare the raw string through
 * UserPaymentType. Eight fields travel through Android Parcels, and readFromParcel and the Parcel
 * constructor must read them in the order writeToParcel writes them.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvoza.model.entity._PaymentInfo;
import com.lanvoza.R;

public class PaymentInfo extends _PaymentInfo implements Parcelable {

    /**
     * Raw strings expected in userPaymentType; "unknown" has no case in getUserPaymentType and
     * maps to null like any unmatched text.
     */
    public static final String USER_PAYMENT_TYPE_APPLE_PAY = "applePay";
    public static final String USER_PAYMENT_TYPE_CREDIT_CARD = "creditCard";
    public static final String USER_PAYMENT_TYPE_WALLET = "wallet";
    public static final String USER_PAYMENT_TYPE_LINE_PAY = "linePay";
    public static final String USER_PAYMENT_TYPE_PLUS_PAY = "plusPay";
    public static final String USER_PAYMENT_TYPE_UNKNOWN = "unknown";

    private static final String FILTER_TYPE_APPLE_PAY = "Apple Pay";

    /**
     * Static so a label can be had from a UserPaymentType without an instance; UNKNOWN gives
     * R.string.payment_way_unknown, and type must not be null, since a switch on a null enum
     * throws NullPointerException.
     */
    public static int getPaymentWayStringRes(UserPaymentType type) {
        switch (type) {
            case CREDIT_CARD:
                return R.string.payway_credit_card;
            case WALLET:
                return R.string.payment_method_wallet;
            case LINE_PAY:
                return R.string.payway_line_pay;
            case PLUS_PAY:
                return R.string.payway_plus_pay;
            case APPLE_PAY:
                return R.string.payway_apple_pay;
            case UNKNOWN:
            default:
                return R.string.payment_way_unknown;
        }
    }

    /**
     * Returns null rather than an UNKNOWN constant, both for null or empty text and for text
     * matching none of the five known values, so callers must null-check.
     */
    public UserPaymentType getUserPaymentType() {

        if (TextUtils.isEmpty(userPaymentType)) {
            return null;
        }

        switch (userPaymentType) {
            case USER_PAYMENT_TYPE_CREDIT_CARD:
                return UserPaymentType.CREDIT_CARD;
            case USER_PAYMENT_TYPE_WALLET:
                return UserPaymentType.WALLET;
            case USER_PAYMENT_TYPE_LINE_PAY:
                return UserPaymentType.LINE_PAY;
            case USER_PAYMENT_TYPE_APPLE_PAY:
                return UserPaymentType.APPLE_PAY;
            case USER_PAYMENT_TYPE_PLUS_PAY:
                return UserPaymentType.PLUS_PAY;
        }

        return null;
    }

    /**
     * Removes at most the first event whose placeholder equals "Apple Pay"; the break right after
     * remove ends the loop before the iterator is used again, avoiding
     * ConcurrentModificationException, and later matching events stay.
     */
    public void filterEventForApplePay() {
        if (walletEvents.size() > 0) {
            for (WalletEvent event : walletEvents) {
                if (FILTER_TYPE_APPLE_PAY.equals(event.getPlaceholder())) {
                    walletEvents.remove(event);
                    break;
                }
            }
        }
    }

    /**
     * Example: amounts 100 (type 1), 50 (type 2) and 30 (type 0) give 130; an empty list returns 0
     * at once.
     */
    public int getTotalUnpaidAmount() {

        if (unpaidOrders.isEmpty()) {
            return 0;
        }

        int totalUnpaidAmount = 0;
        for (UnpaidOrder unpaidOrder : unpaidOrders) {
            // orders of type 2 are not counted in the total
            if (unpaidOrder.getType() == 2) {
                continue;
            }
            totalUnpaidAmount = totalUnpaidAmount + unpaidOrder.getUnpaidAmount();
        }

        return totalUnpaidAmount;
    }

    public boolean isCreditCardAvailable() {
        return creditCard != null;
    }

    public boolean isApplePay() {
        return UserPaymentType.APPLE_PAY.equalValue(userPaymentType);
    }

    public boolean isLinePay() {
        return UserPaymentType.LINE_PAY.equalValue(userPaymentType);
    }

    /**
     * True only for LINE_PAY and PLUS_PAY; a null lookup, meaning empty or unrecognized text,
     * gives false.
     */
    public boolean isManuallyPaymentMethod() {

        if (getUserPaymentType() == null) {
            return false;
        }

        return getUserPaymentType().equals(UserPaymentType.LINE_PAY)
                || getUserPaymentType().equals(UserPaymentType.PLUS_PAY);
    }

    public static final Parcelable.Creator<PaymentInfo> CREATOR = new Parcelable.Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            return new PaymentInfo(source);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    public PaymentInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.userPaymentType = in.readString();
        this.wemoCreditBalance = in.readInt();
        this.walletBalance = in.readInt();
        this.creditCard = in.readParcelable(CreditCard.class.getClassLoader());
        this.invoice = in.readParcelable(Invoice.class.getClassLoader());
        this.walletEvents = in.createTypedArrayList(WalletEvent.CREATOR);
        this.unpaidOrders = in.createTypedArrayList(UnpaidOrder.CREATOR);
        this.bankTrustCardNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userPaymentType);
        dest.writeInt(this.wemoCreditBalance);
        dest.writeInt(this.walletBalance);
        dest.writeParcelable(this.creditCard, flags);
        dest.writeParcelable(this.invoice, flags);
        dest.writeTypedList(this.walletEvents);
        dest.writeTypedList(this.unpaidOrders);
        dest.writeString(this.bankTrustCardNo);
    }

    public PaymentInfo(Parcel in) {
        this.userPaymentType = in.readString();
        this.wemoCreditBalance = in.readInt();
        this.walletBalance = in.readInt();
        this.creditCard = in.readParcelable(CreditCard.class.getClassLoader());
        this.invoice = in.readParcelable(Invoice.class.getClassLoader());
        this.walletEvents = in.createTypedArrayList(WalletEvent.CREATOR);
        this.unpaidOrders = in.createTypedArrayList(UnpaidOrder.CREATOR);
        this.bankTrustCardNo = in.readString();
    }
}
