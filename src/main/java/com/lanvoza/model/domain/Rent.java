/*
 * Parcelable form of the rental entity, carrying its ride, pricing, order and result fields across
 * an Android Parcel. writeToParcel and the Parcel constructor must list the same fields in the
 * same order and with matching types, because Parcel values carry no names; a field added to one
 * side only misaligns every read after it.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity.LuckyDrawPrize;
import com.lanvoza.model.entity._Rent;

import java.time.ZonedDateTime;

public class Rent extends _Rent implements Parcelable {

    public Rent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ts);
        dest.writeInt(this.rentTypeId);
        dest.writeString(this.rentType);
        dest.writeString(this.rideMinutes);
        dest.writeString(this.rideSeconds);
        dest.writeString(this.scooterId);
        dest.writeString(this.rentDuration);
        dest.writeString(this.rentId);
        // Parcel has no writer for ZonedDateTime, so both timestamps go through Java serialization
        // and are cast back on read.
        dest.writeSerializable(this.returnAt);
        dest.writeSerializable(this.pricingBeginUTCAt);
        dest.writeByte((byte) (this.isRentTimeTooShort ? 1 : 0));
        dest.writeString(this.parkingLotId);
        dest.writeString(this.distances);
        // Written in the typed-list form, so the constructor must read it with
        // PromotionEvent.CREATOR.
        dest.writeTypedList(this.promotionEvents);
        dest.writeInt(this.totalRideMinutes);
        dest.writeInt(this.amount);
        dest.writeString(this.orderId);
        dest.writeString(this.lastReturnPhotoUrl);
        dest.writeByte((byte) (this.isSuccess ? 1 : 0));
        dest.writeString(this.result);
        dest.writeInt(this.orderAmount);
        dest.writeList(this.luckyDrawPrizes);
    }

    public Rent(Parcel in) {
        this.ts = in.readString();
        this.rentTypeId = in.readInt();
        this.rentType = in.readString();
        this.rideMinutes = in.readString();
        this.rideSeconds = in.readString();
        this.scooterId = in.readString();
        this.rentDuration = in.readString();
        this.rentId = in.readString();
        this.returnAt = (ZonedDateTime) in.readSerializable();
        this.pricingBeginUTCAt = (ZonedDateTime) in.readSerializable();
        this.isRentTimeTooShort = in.readByte() != 0;
        this.parkingLotId = in.readString();
        this.distances = in.readString();
        this.promotionEvents = in.createTypedArrayList(PromotionEvent.CREATOR);
        this.totalRideMinutes = in.readInt();
        this.amount = in.readInt();
        this.orderId = in.readString();
        this.lastReturnPhotoUrl = in.readString();
        this.isSuccess = in.readByte() != 0;
        this.result = in.readString();
        this.orderAmount = in.readInt();
        // readList fills the list the field already holds instead of creating one, so that list
        // must exist before this line runs; LuckyDrawPrize's class loader lets the elements be
        // rebuilt.
        in.readList(this.luckyDrawPrizes, LuckyDrawPrize.class.getClassLoader());
    }

    public static final Creator<Rent> CREATOR = new Creator<Rent>() {
        @Override
        public Rent createFromParcel(Parcel source) {
            return new Rent(source);
        }

        @Override
        public Rent[] newArray(int size) {
            return new Rent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
