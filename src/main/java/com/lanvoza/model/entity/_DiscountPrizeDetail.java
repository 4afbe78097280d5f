/*
 * Gson-mapped discount fields: a type string and the int percent and amount.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of DiscountPrizeDetail as the server sends them.
 */
public class _DiscountPrizeDetail {

    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * percent and amount are ints, so a missing key leaves 0, and both can be 0 at once. Nothing
     * here decides which of them applies.
     */
    @Expose
    @SerializedName("percent")
    protected int percent;

    @Expose
    @SerializedName("amount")
    protected int amount;

    public void setType(String type) {
        this.type = type;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
