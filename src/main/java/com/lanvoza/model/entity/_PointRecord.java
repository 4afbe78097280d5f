/*
 * Stores one points entry: an id, a title, an integer amount and a ZonedDateTime for when it was
 * created, all mapped by Gson.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

/**
 * Fields of PointRecord as the server sends them.
 */
public class _PointRecord {

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("title")
    protected String title;

    /**
     * This is an int, so negative values pass through as sent and a missing key reads as 0.
     */
    @Expose
    @SerializedName("amount")
    protected int amount;

    /**
     * Null when the response has no createdAt key.
     */
    @Expose
    @SerializedName("createdAt")
    protected ZonedDateTime createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }
}
