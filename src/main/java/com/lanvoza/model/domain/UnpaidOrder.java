/*
 * An order still owed, passed between components as a Parcelable. Orders come from the server or
 * are built on the device through the five-argument constructor, which does not assign status,
 * createdAt or bankTrustCardNo. writeToParcel and the Parcel constructor share one field order:
 * status is sent as its ordinal with -1 for null, and createdAt goes through Java serialization.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UnpaidOrder;

import java.time.ZonedDateTime;

/**
 * An order the user still owes money for.
 */
public class UnpaidOrder extends _UnpaidOrder implements Parcelable {

    /**
     * Keys the order list can be sorted by.
     */
    public enum UnpaidOrderSelectItem {
        RENT_ID("rentId"),
        CREATED_AT("createdAt");

        private final String rawValue;

        UnpaidOrderSelectItem(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    public UnpaidOrder() {
    }

    /** An unpaid order made on the device, e.g. a ticket's fines and fees (type 2) paid from the ticket screen. */
    public UnpaidOrder(String orderId, Ticket ticket, int orderAmount, int unpaidAmount, int type) {
        this.orderId = orderId;
        this.ticket = ticket;
        this.orderAmount = orderAmount;
        this.unpaidAmount = unpaidAmount;
        this.type = type;
    }

    protected UnpaidOrder(Parcel in) {
        this.orderId = in.readString();
        this.ticket = in.readParcelable(Ticket.class.getClassLoader());
        int status = in.readInt();
        // The ordinal indexes TransactionStatus.values(), so the round trip depends on both sides
        // using the same constant order. For example, a written 2 reads back as the third
        // constant, and -1 reads back as null.
        this.status = status == -1 ? null : TransactionStatus.values()[status];
        this.createdAt = (ZonedDateTime) in.readSerializable();
        this.orderAmount = in.readInt();
        this.unpaidAmount = in.readInt();
        this.bankTrustCardNo = in.readString();
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeParcelable(this.ticket, flags);
        // Writing the ordinal rather than the name keeps this slot an int, which the constructor
        // reads back with readInt.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeSerializable(this.createdAt);
        dest.writeInt(this.orderAmount);
        dest.writeInt(this.unpaidAmount);
        dest.writeString(this.bankTrustCardNo);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnpaidOrder> CREATOR = new Creator<UnpaidOrder>() {
        @Override
        public UnpaidOrder createFromParcel(Parcel source) {
            return new UnpaidOrder(source);
        }

        @Override
        public UnpaidOrder[] newArray(int size) {
            return new UnpaidOrder[size];
        }
    };
}
