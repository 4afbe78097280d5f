/*
 * Holds one server-sent user event for Gson: its type, when it happened and where, each field with
 * a plain getter and setter.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of UserEvent as the server sends them.
 */
public class _UserEvent {

    @Expose
    @SerializedName("type")
    protected String type;

    @Expose
    @SerializedName("eventAt")
    protected String eventAt;

    /**
     * As primitives, lat and lng read as 0.0 when the JSON omits them, so a missing position
     * cannot be told from one at 0.0, 0.0.
     */
    @Expose
    @SerializedName("lat")
    protected double lat;

    @Expose
    @SerializedName("lng")
    protected double lng;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEventAt() {
        return eventAt;
    }

    public void setEventAt(String eventAt) {
        this.eventAt = eventAt;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
