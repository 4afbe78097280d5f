/*
 * Holds five integer values mapped one-to-one from JSON keys of the same names, with plain getters
 * and setters and no arithmetic of its own.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _Insurance {
    /**
     * Every field is a primitive int, so a key missing from the payload reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    @Expose
    @SerializedName("amount")
    protected int amount;

    @Expose
    @SerializedName("basePrice")
    protected int basePrice;

    /**
     * Only this field names its unit in its name; the class records no units for the others, and
     * no code here combines them into a price.
     */
    @Expose
    @SerializedName("baseTimeInMinutes")
    protected int baseTimeInMinutes;

    @Expose
    @SerializedName("periodAfterBase")
    protected int periodAfterBase;

    @Expose
    @SerializedName("pricePerPeriod")
    protected int pricePerPeriod;

    public int getAmount() {
        return amount;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public int getBaseTimeInMinutes() {
        return baseTimeInMinutes;
    }

    public int getPeriodAfterBase() {
        return periodAfterBase;
    }

    public int getPricePerPeriod() {
        return pricePerPeriod;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;
    }

    public void setBaseTimeInMinutes(int baseTimeInMinutes) {
        this.baseTimeInMinutes = baseTimeInMinutes;
    }

    public void setPeriodAfterBase(int periodAfterBase) {
        this.periodAfterBase = periodAfterBase;
    }

    public void setPricePerPeriod(int pricePerPeriod) {
        this.pricePerPeriod = pricePerPeriod;
    }
}
