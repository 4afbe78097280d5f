/*
 * Holds values mapped from JSON: two radius values, a flag about scooters within the custom
 * radius, limit, offset and total counts, and a timestamp string. Only getTimestamp alters what it
 * returns; every other accessor passes the field through. The int and boolean fields read 0 or
 * false when their keys are absent.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _Meta {
    @Expose
    @SerializedName("customRadius")
    protected int customRadius;

    @Expose
    @SerializedName("hasScooterWithinCustomRadius")
    protected boolean hasScooterWithinCustomRadius;

    @Expose
    @SerializedName("limit")
    protected int limit;

    @Expose
    @SerializedName("offset")
    protected int offset;

    @Expose
    @SerializedName("radius")
    protected int radius;

    /**
     * Stored as a raw string; no parsing into a time type happens here.
     */
    @Expose
    @SerializedName("timestamp")
    protected String timestamp;

    @Expose
    @SerializedName("total")
    protected int total;

    public int getCustomRadius() {
        return customRadius;
    }

    public boolean getHasScooterWithinCustomRadius() {
        return hasScooterWithinCustomRadius;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Turns a null timestamp, whether from an absent key or setTimestamp(null), into an empty
     * string so callers can use string methods without a null check, while the field itself stays
     * null.
     */
    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public int getTotal() {
        return total;
    }

    public void setCustomRadius(int customRadius) {
        this.customRadius = customRadius;
    }

    public void setHasScooterWithinCustomRadius(boolean hasScooterWithinCustomRadius) {
        this.hasScooterWithinCustomRadius = hasScooterWithinCustomRadius;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
