/*
 * Holds an integer amount together with the list of payway strings returned with it, both mapped
 * by Gson.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields of PaymentTransaction as the server sends them.
 */
public class _PaymentTransaction {

    @Expose
    @SerializedName("amount")
    protected int amount;

    /**
     * Null rather than empty if the response omits payways; the setter keeps the caller's list by
     * reference.
     */
    @Expose
    @SerializedName("payways")
    protected List<String> payways;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<String> getPayways() {
        return payways;
    }

    public void setPayways(List<String> payways) {
        this.payways = payways;
    }
}
