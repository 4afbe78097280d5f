/*
 * Describes an invoice choice by an int type code, and maps that code to the InvoiceType enum, a
 * string resource and a display name. getNameString calls getNameResourceStringId, which calls
 * getInvoiceType. A code outside 0 to 4 therefore falls through as null, then -1, then an empty
 * string. The Parcel side writes id, type, content, and isChosen as one byte.
 */
package com.lanvoza.model.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lanvoza.R;
import com.lanvoza.model.entity._Invoice;

import java.util.HashMap;
import java.util.Map;

public class Invoice extends _Invoice implements Parcelable {

    /**
     * Each constant stores its numeric code, and the static map built from values() gives the
     * reverse lookup.
     */
    public enum InvoiceType {

        SELLER(0),
        MOBILE(1),
        DONATION(2),
        CITIZEN(3),
        TAX_ID(4);

        /**
         * Filled once when the enum class initialises, keyed by rawValue.
         */
        private static Map<Integer, InvoiceType> map = new HashMap<>();

        static {
            for (InvoiceType invoiceType : InvoiceType.values()) {
                map.put(invoiceType.rawValue, invoiceType);
            }
        }

        /**
         * Overloads the built-in valueOf(String) with an int lookup. It returns null for a code
         * with no constant, such as 7.
         */
        public static InvoiceType valueOf(int invoiceType) {
            return map.get(invoiceType);
        }

        private int rawValue;

        InvoiceType(int rawValue) {
            this.rawValue = rawValue;
        }

        public int getRawValue() {
            return rawValue;
        }
    }

    /**
     * These ints equal the enum raw values, and getInvoiceType switches on them.
     */
    public static final int TYPE_SELLER = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_DONATION = 2;
    public static final int TYPE_CITIZEN = 3;
    public static final int TYPE_TAX_ID = 4;

    public Invoice() {
    }

    /**
     * Maps type 0 to 4 onto the enum in raw-value order. For example, type 2 gives DONATION, while
     * any other code, such as -1 or 5, reaches the default and returns null.
     */
    public InvoiceType getInvoiceType() {
        if (type < 0 && type > InvoiceType.values().length) {
            return null;
        }
        switch (type) {
            case (TYPE_SELLER):
                return InvoiceType.SELLER;
            case (TYPE_MOBILE):
                return InvoiceType.MOBILE;
            case (TYPE_DONATION):
                return InvoiceType.DONATION;
            case (TYPE_CITIZEN):
                return InvoiceType.CITIZEN;
            case (TYPE_TAX_ID):
                return InvoiceType.TAX_ID;
            default:
                return null;
        }
    }

    /**
     * Returns -1 instead of a resource ID when the type is unknown, so callers must check for -1
     * before resolving it.
     */
    @StringRes
    public int getNameResourceStringId() {
        if (getInvoiceType() == null) {
            return -1;
        }
        switch (getInvoiceType()) {
            case SELLER:
                return R.string.invoice_select_seller;
            case MOBILE:
                return R.string.invoice_select_mobile;
            case DONATION:
                return R.string.invoice_select_donation;
            case CITIZEN:
                return R.string.invoice_select_citizen;
            case TAX_ID:
                return R.string.invoice_select_tax_id;
            default:
                return -1;
        }
    }

    /**
     * For type 3 this resolves R.string.invoice_select_citizen through the context. An unknown
     * type returns "" without touching the context.
     */
    @NonNull
    public String getNameString(Context context) {
        if(getNameResourceStringId() == -1) {
            return "";
        } else {
            return context.getString(getNameResourceStringId());
        }
    }

    /*Parcelable*/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(content);
        // The boolean travels as one byte, 1 for true, and the constructor reads any non-zero byte
        // as true.
        dest.writeByte((byte) (isChosen ? 1 : 0));
    }

    public Invoice(Parcel in) {
        id = in.readString();
        type = in.readInt();
        content = in.readString();
        isChosen = in.readByte() != 0;
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
