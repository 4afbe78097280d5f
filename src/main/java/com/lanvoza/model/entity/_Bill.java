/*
 * JSON-mapped bill line holding an amount, a name and a count of ride minutes, with getters and
 * setters.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _Bill {

    /**
     * amount and rideMinutes are primitives, so a missing key reads as 0 and not as null.
     */
    @Expose
    @SerializedName("amount")
    protected int amount;

    @Expose
    @SerializedName("name")
    protected String name;

    @Expose
    @SerializedName("rideMinutes")
    protected int rideMinutes;

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getRideMinutes() {
        return rideMinutes;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRideMinutes(int rideMinutes) {
        this.rideMinutes = rideMinutes;
    }
}
