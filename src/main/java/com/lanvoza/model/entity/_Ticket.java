/*
 * Carries a ticket record from JSON: identifiers, a fee breakdown, document links and dates. The
 * status is stored as the raw int Gson reads and is exposed as a TicketStatus. Both setStatus
 * overloads write that same int, so a status set either way is read back through getStatus and
 * serializes as a number.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

import com.lanvoza.model.domain.TicketStatus;

import java.time.ZonedDateTime;

public class _Ticket {
    @Expose @SerializedName("ticketNo")
    protected String ticketNo;

    @Expose @SerializedName("violationDescription")
    protected String violationDescription;

    /**
     * Stored raw rather than as TicketStatus, so Gson reads and writes the plain number. A key
     * missing from the JSON leaves it at 0, which then goes through the same lookup as any other
     * value.
     */
    @Expose @SerializedName("status")
    protected int status;

    @Expose @SerializedName("fileUrl")
    protected String fileUrl;

    /**
     * ticketAmount, fine and the three fee fields are independent ints. Nothing here ties
     * ticketAmount to their sum, so a caller that needs a total must compute it.
     */
    @Expose @SerializedName("ticketAmount")
    protected int ticketAmount;

    @Expose @SerializedName("fine")
    protected int fine;

    @Expose @SerializedName("serviceFee")
    protected int serviceFee;

    @Expose @SerializedName("dispatchFee")
    protected int dispatchFee;

    @Expose @SerializedName("custodyFee")
    protected int custodyFee;

    @Expose @SerializedName("scooterReturnedAt")
    protected ZonedDateTime scooterReturnedAt;

    @Expose @SerializedName("ticketOrderNo")
    protected String ticketOrderNo;

    @Expose @SerializedName("expiredAt")
    protected ZonedDateTime expiredAt;

    @Expose @SerializedName("scooterId")
    protected String scooterId;

    @Expose @SerializedName("towyardReceiptUrl")
    protected String towyardReceiptUrl;

    @Expose @SerializedName("informationPostId")
    protected String informationPostId;

    public int getCustodyFee() {
        return custodyFee;
    }

    public int getDispatchFee() {
        return dispatchFee;
    }

    public ZonedDateTime getExpiredAt() {
        return expiredAt;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getFine() {
        return fine;
    }

    public String getInformationPostId() {
        return informationPostId;
    }

    public String getScooterId() {
        return scooterId;
    }

    public ZonedDateTime getScooterReturnedAt() {
        return scooterReturnedAt;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    /**
     * Converts on every call through TicketStatus.lookUp, so what an unrecognized number yields
     * depends on that method, not on this class.
     */
    public TicketStatus getStatus() {
        return TicketStatus.lookUp(status);
    }

    public int getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTicketOrderNo() {
        return ticketOrderNo;
    }

    public String getTowyardReceiptUrl() {
        return towyardReceiptUrl;
    }

    public String getViolationDescription() {
        return violationDescription;
    }

    public void setCustodyFee(int custodyFee) {
        this.custodyFee = custodyFee;
    }

    public void setDispatchFee(int dispatchFee) {
        this.dispatchFee = dispatchFee;
    }

    public void setExpiredAt(ZonedDateTime expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public void setInformationPostId(String informationPostId) {
        this.informationPostId = informationPostId;
    }

    public void setScooterId(String scooterId) {
        this.scooterId = scooterId;
    }

    public void setScooterReturnedAt(ZonedDateTime scooterReturnedAt) {
        this.scooterReturnedAt = scooterReturnedAt;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Stores the number as given without checking it against TicketStatus, so any int is accepted.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketAmount(int ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTicketOrderNo(String ticketOrderNo) {
        this.ticketOrderNo = ticketOrderNo;
    }

    public void setTowyardReceiptUrl(String towyardReceiptUrl) {
        this.towyardReceiptUrl = towyardReceiptUrl;
    }

    public void setViolationDescription(String violationDescription) {
        this.violationDescription = violationDescription;
    }

    /**
     * Stores the enum's raw value, which getStatus later maps back through lookUp. A null argument
     * fails with a NullPointerException at getRawValue.
     */
    public void setStatus(@NonNull TicketStatus status) {
        this.status = status.getRawValue();
    }
}
