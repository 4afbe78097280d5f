/*
 * Makes a plan history record Parcelable. It carries a name, id, type, url and promotion text, an
 * active/inactive time range, an amount, and creditCard, wallet, linePay and easyPay amounts.
 * writeToParcel and the Parcel constructor walk the twelve fields in the same fixed sequence, and
 * changing a field on one side only shifts every later read.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._SpecialPlanHistory;

import java.time.ZonedDateTime;

public class SpecialPlanHistory extends _SpecialPlanHistory implements Parcelable {

    public SpecialPlanHistory() {

    }

    /**
     * Reads strings, Serializable times and ints strictly in write order; each amount is a raw
     * int, so anything written with writeInt must be read with readInt at the same spot.
     */
    public SpecialPlanHistory(Parcel in) {
        name = in.readString();
        //noinspection WrongConstant
        amount = in.readInt();
        activeAt = (ZonedDateTime) in.readSerializable();
        inactiveAt = (ZonedDateTime) in.readSerializable();
        //noinspection WrongConstant
        creditCardAmount = in.readInt();
        //noinspection WrongConstant
        walletAmount = in.readInt();
        url = in.readString();
        //noinspection WrongConstant
        linePayAmount = in.readInt();
        //noinspection WrongConstant
        easyPayAmount = in.readInt();
        id = in.readString();
        type = in.readString();
        promotionDescription = in.readString();
    }

    public static final Creator<SpecialPlanHistory> CREATOR = new Creator<SpecialPlanHistory>() {
        @Override
        public SpecialPlanHistory createFromParcel(Parcel source) {
            return new SpecialPlanHistory(source);
        }

        @Override
        public SpecialPlanHistory[] newArray(int size) {
            return new SpecialPlanHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        //noinspection WrongConstant
        dest.writeInt(amount);
        // Both ZonedDateTime values go through writeSerializable, and the constructor casts what
        // readSerializable returns back to ZonedDateTime.
        dest.writeSerializable(activeAt);
        dest.writeSerializable(inactiveAt);
        //noinspection WrongConstant
        dest.writeInt(creditCardAmount);
        //noinspection WrongConstant
        dest.writeInt(walletAmount);
        dest.writeString(url);
        //noinspection WrongConstant
        dest.writeInt(linePayAmount);
        //noinspection WrongConstant
        dest.writeInt(easyPayAmount);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(promotionDescription);
    }

}
