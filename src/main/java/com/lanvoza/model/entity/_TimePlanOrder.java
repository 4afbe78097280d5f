/*
 * Holds an order id, an amount and a use end time mapped from JSON by Gson, with plain getters and
 * setters and no validation. A missing useEndAt stays null, and a missing amount reads as 0.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _TimePlanOrder {
    @Expose @SerializedName("orderId")
    protected String orderId;

    @Expose @SerializedName("amount")
    protected int amount;

    @Expose @SerializedName("useEndAt")
    protected ZonedDateTime useEndAt;

    public int getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public ZonedDateTime getUseEndAt() {
        return useEndAt;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUseEndAt(ZonedDateTime useEndAt) {
        this.useEndAt = useEndAt;
    }
}
