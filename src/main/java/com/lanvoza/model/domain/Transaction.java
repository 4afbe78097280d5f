/*
 * Carries a rent's payment transaction between components as a Parcelable and answers questions
 * about it. writeToParcel and the Parcel constructor share one field order. status travels as its
 * enum name, and payways travels behind a 0/1 presence flag, so a null list stays distinct from an
 * empty one. getTransactionStatus, isPaidByCredit and containsPaymentMethod read the same fields,
 * treating a null status or a null pay-way list as UNKNOWN or false.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Transaction;

/**
 * Payment transaction of a rent: amounts, status and the pay ways used.
 */
public class Transaction extends _Transaction implements Parcelable {

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    public Transaction() {
        super();
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Transaction(Parcel in) {
        this.rentId = in.readString();
        this.paidAmount = in.readInt();
        this.unpaidAmount = in.readInt();
        this.orderAmount = in.readInt();
        String statusName = in.readString();
        // valueOf needs the exact constant name, which writeToParcel supplies through name(). A
        // null name restores a null status.
        this.status = statusName == null ? null : TransactionStatus.valueOf(statusName);
        this.paymentUrl = in.readString();
        // A leading int of 0 means the list was null and nothing follows it. Any other value means
        // a typed list follows, so null and empty lists stay distinct.
        if (in.readInt() != 0) {
            this.payways = in.createTypedArrayList(PayWay.CREATOR);
        } else {
            this.payways = null;
        }
        this.userVipStatisticId = in.readString();
        this.ticket = in.readParcelable(Ticket.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rentId);
        dest.writeInt(this.paidAmount);
        dest.writeInt(this.unpaidAmount);
        dest.writeInt(this.orderAmount);
        dest.writeString(this.status == null ? null : this.status.name());
        dest.writeString(this.paymentUrl);
        dest.writeInt(this.payways == null ? 0 : 1);
        if (this.payways != null) {
            dest.writeTypedList(this.payways);
        }
        dest.writeString(this.userVipStatisticId);
        dest.writeParcelable(this.ticket, flags);
    }

    /**
     * A status the app does not know reads as UNKNOWN.
     */
    public TransactionStatus getTransactionStatus() {
        // Only a null status is replaced here; any other status is returned as stored.
        return status == null ? TransactionStatus.UNKNOWN : status;
    }

    /**
     * True when credit was among the pay ways.
     */
    public boolean isPaidByCredit() {
        if (payways == null) {
            return false;
        }
        for (PayWay payWay : payways) {
            if (payWay.getPayWayType() == PayWay.PayWayType.CREDIT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first pay way whose lookUpUserPaymentType is the same constant as
     * paymentType. A null or empty payways list gives false.
     */
    public boolean containsPaymentMethod(UserPaymentType paymentType) {
        if (payways == null) {
            return false;
        }
        for (PayWay payWay : payways) {
            if (payWay.lookUpUserPaymentType() == paymentType) {
                return true;
            }
        }
        return false;
    }
}
