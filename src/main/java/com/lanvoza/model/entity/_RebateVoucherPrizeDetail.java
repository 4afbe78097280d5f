/*
 * Holds three integer figures for a voucher prize (quantity, amount and duration), each of which
 * Gson maps to the key of the same name.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of RebateVoucherPrizeDetail as the server sends them.
 */
public class _RebateVoucherPrizeDetail {

    /**
     * All three are primitive ints, so a missing key reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @Expose
    @SerializedName("quantity")
    protected int quantity;

    @Expose
    @SerializedName("amount")
    protected int amount;

    @Expose
    @SerializedName("duration")
    protected int duration;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
