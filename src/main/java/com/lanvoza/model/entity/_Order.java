/*
 * Represents one order as Gson reads it: an id, an integer amount and several payment strings such
 * as due date, pay code, pay time, bank and pay URL. Dates and times stay as raw strings, so any
 * parsing or formatting happens in the caller.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of Order as the server sends them.
 */
public class _Order {

    @Expose
    @SerializedName("id")
    protected String id;

    /**
     * Because this is a primitive int, a missing amount key reads as 0, and a JSON number with a
     * fraction or outside the int range makes Gson fail the whole parse instead of rounding.
     */
    @Expose
    @SerializedName("amount")
    protected int amount;

    @Expose
    @SerializedName("paymentType")
    protected String paymentType;

    /**
     * Kept as text exactly as received; no date format is enforced here.
     */
    @Expose
    @SerializedName("dueDate")
    protected String dueDate;

    @Expose
    @SerializedName("payCode")
    protected String payCode;

    @Expose
    @SerializedName("payTime")
    protected String payTime;

    @Expose
    @SerializedName("bank")
    protected String bank;

    @Expose
    @SerializedName("payUrl")
    protected String payUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
