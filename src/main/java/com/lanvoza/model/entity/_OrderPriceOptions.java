/*
 * Pairs a type string with a list of integer prices, both filled by Gson from the keys type and
 * prices.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields of OrderPriceOptions as the server sends them.
 */
public class _OrderPriceOptions {

    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * Stays null when the key is absent; the getter returns the stored list itself, so changes
     * made to it show up here.
     */
    @Expose
    @SerializedName("prices")
    protected List<Integer> prices;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Integer> getPrices() {
        return prices;
    }

    public void setPrices(List<Integer> prices) {
        this.prices = prices;
    }
}
