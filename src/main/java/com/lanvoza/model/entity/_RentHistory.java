/*
 * Holds one past rental as read from JSON: the scooter, status, tag types, ride distance and
 * minutes, pricing and return timestamps, a list of bills, and the total, order and
 * per-payment-method amounts. The class is abstract, so only a concrete subclass can be built from
 * it, and it extends History. Getters and setters read and replace each field directly, with no
 * validation.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Bill;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

public abstract class _RentHistory extends History {

    /**
     * Each payment channel has its own int amount; nothing here adds them up or checks them
     * against totalAmount or orderAmount, and an absent key leaves 0.
     */
    @SerializedName("applePayAmount") @Expose
    protected int applePayAmount;

    @SerializedName("bills") @Expose
    protected List<Bill> bills;

    @SerializedName("creditAmount") @Expose
    protected int creditAmount;

    @SerializedName("creditCardAmount") @Expose
    protected int creditCardAmount;

    @SerializedName("linePayAmount") @Expose
    protected int linePayAmount;

    @SerializedName("orderAmount") @Expose
    protected int orderAmount;

    @SerializedName("pricingBeginUTCAt") @Expose
    protected ZonedDateTime pricingBeginUTCAt;

    @SerializedName("returnAt") @Expose
    protected ZonedDateTime returnAt;

    /**
     * Starts at -1 rather than 0, so a response without rideDistance can be told apart from a ride
     * reported as 0; a negative value means the key was not sent or a setter stored one.
     */
    @SerializedName("rideDistance") @Expose
    protected double rideDistance = -1;

    @SerializedName("scooterId") @Expose
    protected String scooterId;

    @SerializedName("status") @Expose
    protected String status;

    @SerializedName("tagTypes") @Expose
    protected List<String> tagTypes;

    @SerializedName("totalAmount") @Expose
    protected int totalAmount;

    @SerializedName("totalRideMinutes") @Expose
    protected int totalRideMinutes;

    @SerializedName("walletAmount") @Expose
    protected int walletAmount;

    /**
     * The getter for this flag is isRedLabel and the setter setRedLabel, neither repeating the Is
     * prefix the field carries.
     */
    @SerializedName("isRedLabel") @Expose
    protected boolean isRedLabel;

    /**
     * Gson calls this no-argument constructor before filling fields, so missing tagTypes or bills
     * keys leave empty lists rather than null; the -1 initializer for rideDistance also runs as
     * part of construction.
     */
    public _RentHistory() {
        super();
        tagTypes = new ArrayList<>();
        bills = new ArrayList<>();
    }

    public int getApplePayAmount() {
        return applePayAmount;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change this record's bills;
     * getTagTypes works the same way.
     */
    public List<Bill> getBills() {
        return bills;
    }

    public int getCreditAmount() {
        return creditAmount;
    }

    public int getCreditCardAmount() {
        return creditCardAmount;
    }

    public int getLinePayAmount() {
        return linePayAmount;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public ZonedDateTime getPricingBeginUTCAt() {
        return pricingBeginUTCAt;
    }

    public ZonedDateTime getReturnAt() {
        return returnAt;
    }

    public double getRideDistance() {
        return rideDistance;
    }

    public String getScooterId() {
        return scooterId;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getTagTypes() {
        return tagTypes;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalRideMinutes() {
        return totalRideMinutes;
    }

    public int getWalletAmount() {
        return walletAmount;
    }

    public void setApplePayAmount(int applePayAmount) {
        this.applePayAmount = applePayAmount;
    }

    /**
     * Keeps the passed reference, null included; setTagTypes does the same.
     */
    public void setBills(List<Bill> bills) {
        this.bills = bills;
    }

    public void setCreditAmount(int creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditCardAmount(int creditCardAmount) {
        this.creditCardAmount = creditCardAmount;
    }

    public void setLinePayAmount(int linePayAmount) {
        this.linePayAmount = linePayAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPricingBeginUTCAt(ZonedDateTime pricingBeginUTCAt) {
        this.pricingBeginUTCAt = pricingBeginUTCAt;
    }

    public void setReturnAt(ZonedDateTime returnAt) {
        this.returnAt = returnAt;
    }

    public void setRideDistance(double rideDistance) {
        this.rideDistance = rideDistance;
    }

    public void setScooterId(String scooterId) {
        this.scooterId = scooterId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagTypes(List<String> tagTypes) {
        this.tagTypes = tagTypes;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalRideMinutes(int totalRideMinutes) {
        this.totalRideMinutes = totalRideMinutes;
    }

    public void setWalletAmount(int walletAmount) {
        this.walletAmount = walletAmount;
    }

    public boolean isRedLabel() {
        return isRedLabel;
    }

    public void setRedLabel(boolean redLabel) {
        isRedLabel = redLabel;
    }
}
