/*
 * Holds one rental's details as read from JSON: ids for the rent, order, scooter and parking lot,
 * int amounts, ride time and distance text, pricing and return timestamps, and lists of promotion
 * events and lucky draw prizes. Gson fills each field from the key named in its @SerializedName.
 * The getters and setters read and overwrite the fields directly, with no checks or conversions.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.PromotionEvent;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

public class _Rent extends SimpleRequestResult {

    @SerializedName("amount") @Expose
    protected int amount;

    @SerializedName("distances") @Expose
    protected String distances;

    @SerializedName("isRentTimeTooShort") @Expose
    protected boolean isRentTimeTooShort;

    @SerializedName("lastReturnPhotoUrl") @Expose
    protected String lastReturnPhotoUrl;

    @SerializedName("luckyDrawWinnings") @Expose
    protected List<LuckyDrawPrize> luckyDrawPrizes;

    @SerializedName("orderAmount") @Expose
    protected int orderAmount;

    @SerializedName("orderId") @Expose
    protected String orderId;

    @SerializedName("parkingLotId") @Expose
    protected String parkingLotId;

    /**
     * Pricing start and return time arrive as ZonedDateTime values; nothing here computes a
     * duration from them, and rentDuration, rideMinutes and rideSeconds are separate strings kept
     * as sent.
     */
    @SerializedName("pricingBeginUTCAt") @Expose
    protected ZonedDateTime pricingBeginUTCAt;

    @SerializedName("promotionEvents") @Expose
    protected List<PromotionEvent> promotionEvents;

    @SerializedName("rentDuration") @Expose
    protected String rentDuration;

    @SerializedName("rentId") @Expose
    protected String rentId;

    @SerializedName("rentType") @Expose
    protected String rentType;

    @SerializedName("rent_type_id") @Expose
    protected int rentTypeId;

    @SerializedName("returnAt") @Expose
    protected ZonedDateTime returnAt;

    @SerializedName("ride_minutes") @Expose
    protected String rideMinutes;

    @SerializedName("ride_seconds") @Expose
    protected String rideSeconds;

    @SerializedName("scooterId") @Expose
    protected String scooterId;

    @SerializedName("totalRideMinutes") @Expose
    protected int totalRideMinutes;

    /**
     * ts is kept as raw text; nothing in this class parses it into a time.
     */
    @SerializedName("ts") @Expose
    protected String ts;

    /**
     * Gson calls this no-argument constructor before filling fields, so a response without
     * promotionEvents or luckyDrawWinnings keeps these empty lists instead of leaving them null.
     */
    public _Rent() {
        super();
        promotionEvents = new ArrayList<>();
        luckyDrawPrizes = new ArrayList<>();
    }

    public int getAmount() {
        return amount;
    }

    public String getDistances() {
        return distances;
    }

    public String getLastReturnPhotoUrl() {
        return lastReturnPhotoUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this rent's list; getPromotionEvents works the same way.
     */
    public List<LuckyDrawPrize> getLuckyDrawPrizes() {
        return luckyDrawPrizes;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParkingLotId() {
        return parkingLotId;
    }

    public ZonedDateTime getPricingBeginUTCAt() {
        return pricingBeginUTCAt;
    }

    public List<PromotionEvent> getPromotionEvents() {
        return promotionEvents;
    }

    public String getRentDuration() {
        return rentDuration;
    }

    public String getRentId() {
        return rentId;
    }

    public String getRentType() {
        return rentType;
    }

    public int getRentTypeId() {
        return rentTypeId;
    }

    public ZonedDateTime getReturnAt() {
        return returnAt;
    }

    public String getRideMinutes() {
        return rideMinutes;
    }

    public String getRideSeconds() {
        return rideSeconds;
    }

    public String getScooterId() {
        return scooterId;
    }

    public int getTotalRideMinutes() {
        return totalRideMinutes;
    }

    public String getTs() {
        return ts;
    }

    /**
     * The boolean getter is named isRentTimeTooShort while its setter is setIsRentTimeTooShort;
     * both work on the same field.
     */
    public boolean isRentTimeTooShort() {
        return isRentTimeTooShort;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }

    public void setIsRentTimeTooShort(boolean isRentTimeTooShort) {
        this.isRentTimeTooShort = isRentTimeTooShort;
    }

    public void setLastReturnPhotoUrl(String lastReturnPhotoUrl) {
        this.lastReturnPhotoUrl = lastReturnPhotoUrl;
    }

    /**
     * Stores the given reference as is, so passing null replaces the constructor's empty list and
     * later getLuckyDrawPrizes calls return null; setPromotionEvents behaves the same.
     */
    public void setLuckyDrawPrizes(List<LuckyDrawPrize> luckyDrawPrizes) {
        this.luckyDrawPrizes = luckyDrawPrizes;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParkingLotId(String parkingLotId) {
        this.parkingLotId = parkingLotId;
    }

    public void setPricingBeginUTCAt(ZonedDateTime pricingBeginUTCAt) {
        this.pricingBeginUTCAt = pricingBeginUTCAt;
    }

    public void setPromotionEvents(List<PromotionEvent> promotionEvents) {
        this.promotionEvents = promotionEvents;
    }

    public void setRentDuration(String rentDuration) {
        this.rentDuration = rentDuration;
    }

    public void setRentId(String rentId) {
        this.rentId = rentId;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setRentTypeId(int rentTypeId) {
        this.rentTypeId = rentTypeId;
    }

    public void setReturnAt(ZonedDateTime returnAt) {
        this.returnAt = returnAt;
    }

    public void setRideMinutes(String rideMinutes) {
        this.rideMinutes = rideMinutes;
    }

    public void setRideSeconds(String rideSeconds) {
        this.rideSeconds = rideSeconds;
    }

    public void setScooterId(String scooterId) {
        this.scooterId = scooterId;
    }

    public void setTotalRideMinutes(int totalRideMinutes) {
        this.totalRideMinutes = totalRideMinutes;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

}
