/*
 * Carries one payment choice as read from or written to JSON: a card record, a payway string and
 * an integer amount, with plain accessors and no checks.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.CreditCard;

public class _PayWay{

    @Expose
    @SerializedName("cardInfo")
    protected CreditCard cardInfo;

    @Expose
    @SerializedName("payway")
    protected String payway;

    /**
     * A primitive int, so a missing or JSON-null amount leaves 0 rather than null, and a
     * fractional amount cannot be held.
     */
    @Expose
    @SerializedName("amount")
    protected int amount;

    // =============================================================================================
    //  Getter and setter
    // =============================================================================================

    public int getAmount() {
        return amount;
    }

    public CreditCard getCardInfo() {
        return cardInfo;
    }

    public String getPayway() {
        return payway;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardInfo(CreditCard cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }
}
