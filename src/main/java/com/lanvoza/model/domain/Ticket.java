/*
 * Models a ticket tied to a scooter. It carries identifiers, a return time and an expiry time, a
 * violation description, several fee amounts with a ticketAmount, an int status, and two document
 * URLs. Helper predicates classify the ticket by comparing getStatus() with TicketStatus
 * constants, or by checking expiry against the current clock. writeToParcel, the Parcel
 * constructor and readFromParcel all handle the same fifteen fields in one fixed order, so a field
 * change has to be made in all three.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Ticket;

import java.time.ZonedDateTime;

public class Ticket extends _Ticket implements Parcelable {

    public Ticket() {

    }

    /**
     * Compares against ZonedDateTime.now(), so the same object can change answer over time; at
     * exactly expiredAt the result is still false because isAfter is strict.
     */
    public boolean isExpired() {
        return ZonedDateTime.now().isAfter(expiredAt);
    }

    /**
     * Treats GOV_CANCELED, VALID_ARGUMENT and CANCELED as cancelled; CLOSED is not among them and
     * is reported by isTicketClosed instead.
     */
    public boolean isCanceled() {
        return getStatus().equals(TicketStatus.GOV_CANCELED) || getStatus().equals(TicketStatus.VALID_ARGUMENT) || getStatus().equals(TicketStatus.CANCELED);
    }

    public boolean isTicketClosed() {
        return getStatus().equals(TicketStatus.CLOSED);
    }

    /**
     * Payment counts as open only while the status is WAITING_FOR_ARGUMENT or WAITING_FOR_PAYMENT;
     * every other status, including PAYMENT_ERROR, returns false.
     */
    public boolean isTicketOpenToPayment() {
        return getStatus().equals(TicketStatus.WAITING_FOR_ARGUMENT) || getStatus().equals(TicketStatus.WAITING_FOR_PAYMENT);
    }

    public Ticket(Parcel in) {
        scooterId = in.readString();
        informationPostId = in.readString();
        scooterReturnedAt = (ZonedDateTime) in.readSerializable();
        expiredAt = (ZonedDateTime) in.readSerializable();
        //noinspection WrongConstant
        ticketAmount = in.readInt();
        ticketNo = in.readString();
        ticketOrderNo = in.readString();
        violationDescription = in.readString();
        //noinspection WrongConstant
        fine = in.readInt();
        //noinspection WrongConstant
        dispatchFee = in.readInt();
        //noinspection WrongConstant
        custodyFee = in.readInt();
        //noinspection WrongConstant
        serviceFee = in.readInt();
        //noinspection WrongConstant
        status = in.readInt();
        fileUrl = in.readString();
        towyardReceiptUrl = in.readString();
    }

    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel source) {
            return new Ticket(source);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this existing Ticket in the same sequence as the Parcel constructor; the two bodies
     * duplicate each other and must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        scooterId = in.readString();
        informationPostId = in.readString();
        scooterReturnedAt = (ZonedDateTime) in.readSerializable();
        expiredAt = (ZonedDateTime) in.readSerializable();
        //noinspection WrongConstant
        ticketAmount = in.readInt();
        ticketNo = in.readString();
        ticketOrderNo = in.readString();
        violationDescription = in.readString();
        //noinspection WrongConstant
        fine = in.readInt();
        //noinspection WrongConstant
        dispatchFee = in.readInt();
        //noinspection WrongConstant
        custodyFee = in.readInt();
        //noinspection WrongConstant
        serviceFee = in.readInt();
        //noinspection WrongConstant
        status = in.readInt();
        fileUrl = in.readString();
        towyardReceiptUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scooterId);
        dest.writeString(informationPostId);
        dest.writeSerializable(scooterReturnedAt);
        dest.writeSerializable(expiredAt);
        //noinspection WrongConstant
        dest.writeInt(ticketAmount);
        dest.writeString(ticketNo);
        dest.writeString(ticketOrderNo);
        dest.writeString(violationDescription);
        //noinspection WrongConstant
        dest.writeInt(fine);
        //noinspection WrongConstant
        dest.writeInt(dispatchFee);
        //noinspection WrongConstant
        dest.writeInt(custodyFee);
        //noinspection WrongConstant
        dest.writeInt(serviceFee);
        //noinspection WrongConstant
        dest.writeInt(status);
        dest.writeString(fileUrl);
        dest.writeString(towyardReceiptUrl);
    }

}
