package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

import com.lanvoza.model.domain.PromotionEvent;

import j$.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Rent result built on SimpleRequestResult. Most counts and durations are kept as text, and only
 * the amounts, rentTypeId and totalRideMinutes are ints.
 */
public class _Rent extends SimpleRequestResult {

    /**
     * The int amounts default to 0 when never set, so 0 cannot be told apart from a value that was
     * never given.
     */
    @c_2("amount") @a_2
    protected int amount;

    @c_2("distances") @a_2
    protected String distances;

    @c_2("isRentTimeTooShort") @a_2
    protected boolean isRentTimeTooShort;

    @c_2("lastReturnPhotoUrl") @a_2
    protected String lastReturnPhotoUrl;

    @c_2("luckyDrawWinnings") @a_2
    protected List<LuckyDrawPrize> luckyDrawPrizes;

    @c_2("orderAmount") @a_2
    protected int orderAmount;

    @c_2("orderId") @a_2
    protected String orderId;

    @c_2("parkingLotId") @a_2
    protected String parkingLotId;

    /**
     * Uses the j$.time types, so callers must pass j$.time values, not java.time ones.
     */
    @c_2("pricingBeginUTCAt") @a_2
    protected ZonedDateTime pricingBeginUTCAt;

    @c_2("promotionEvents") @a_2
    protected List<PromotionEvent> promotionEvents;

    @c_2("rentDuration") @a_2
    protected String rentDuration;

    @c_2("rentId") @a_2
    protected String rentId;

    @c_2("rentType") @a_2
    protected String rentType;

    /**
     * The numeric type id is kept apart from the rentType text, and the two are never checked
     * against each other here.
     */
    @c_2("rent_type_id") @a_2
    protected int rentTypeId;

    @c_2("returnAt") @a_2
    protected ZonedDateTime returnAt;

    /**
     * Ride minutes and seconds are text while totalRideMinutes is an int. Nothing here converts
     * between them or checks that they agree.
     */
    @c_2("ride_minutes") @a_2
    protected String rideMinutes;

    @c_2("ride_seconds") @a_2
    protected String rideSeconds;

    @c_2("scooterId") @a_2
    protected String scooterId;

    @c_2("totalRideMinutes") @a_2
    protected int totalRideMinutes;

    @c_2("ts") @a_2
    protected String ts;

    /**
     * Both lists start empty rather than null, so the getters return an empty list until a setter
     * replaces it. Passing null to a setter puts null back.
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
     * Returns the held list itself, not a copy, so changes made by the caller show up in this
     * object.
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
     * Read with isRentTimeTooShort() but written with setIsRentTimeTooShort(), so the two accessor
     * names do not match.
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
