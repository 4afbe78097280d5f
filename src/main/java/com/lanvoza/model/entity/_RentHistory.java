package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

import com.lanvoza.model.domain.Bill;

import j$.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for rent history entries on top of History. It keeps each payment way's amount
 * next to the totals.
 */
public abstract class _RentHistory extends History {

    /**
     * Each per-payment amount is an int defaulting to 0. Nothing here checks that they add up to
     * totalAmount or orderAmount.
     */
    @c_2("applePayAmount") @a_2
    protected int applePayAmount;

    @c_2("bills") @a_2
    protected List<Bill> bills;

    @c_2("creditAmount") @a_2
    protected int creditAmount;

    @c_2("creditCardAmount") @a_2
    protected int creditCardAmount;

    @c_2("linePayAmount") @a_2
    protected int linePayAmount;

    @c_2("orderAmount") @a_2
    protected int orderAmount;

    @c_2("pricingBeginUTCAt") @a_2
    protected ZonedDateTime pricingBeginUTCAt;

    @c_2("returnAt") @a_2
    protected ZonedDateTime returnAt;

    /**
     * Starts at -1, not 0, so an entry whose distance was never set can be told apart from a ride
     * of zero distance.
     */
    @c_2("rideDistance") @a_2
    protected double rideDistance = -1;

    @c_2("scooterId") @a_2
    protected String scooterId;

    @c_2("status") @a_2
    protected String status;

    @c_2("tagTypes") @a_2
    protected List<String> tagTypes;

    @c_2("totalAmount") @a_2
    protected int totalAmount;

    @c_2("totalRideMinutes") @a_2
    protected int totalRideMinutes;

    @c_2("walletAmount") @a_2
    protected int walletAmount;

    @c_2("isRedLabel") @a_2
    protected boolean isRedLabel;

    /**
     * tagTypes and bills start as empty lists, so their getters do not return null unless a setter
     * is given null.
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
     * Returns the held list itself, not a copy, so caller changes are visible here.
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

    /**
     * The setter drops the is prefix while the field and getter keep it.
     */
    public void setRedLabel(boolean redLabel) {
        isRedLabel = redLabel;
    }
}
