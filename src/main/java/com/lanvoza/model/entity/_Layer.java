/*
 * Describes one layer mapped from JSON: identity and text fields, an int stacking value, a
 * ZonedDateTime window, and two lists, one of group ids and one of Zone domain objects. The
 * accessors store and return values and list references directly. The two time fields are kept as
 * independent values and are not checked against each other anywhere in the class.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Zone;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

public class _Layer {
    /**
     * Gson has no built-in ZonedDateTime adapter, so beginAt and endAt parse only as the
     * configured Gson instance allows, and absent keys leave them null.
     */
    @Expose
    @SerializedName("beginAt")
    protected ZonedDateTime beginAt;

    /**
     * The JSON key desc feeds description and the key name feeds title; only the annotation
     * strings must match the payload.
     */
    @Expose
    @SerializedName("desc")
    protected String description;

    @Expose
    @SerializedName("endAt")
    protected ZonedDateTime endAt;

    @Expose
    @SerializedName("id")
    protected int id;

    @Expose
    @SerializedName("name")
    protected String title;

    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * A primitive int, so a missing zIndex reads as 0.
     */
    @Expose
    @SerializedName("zIndex")
    protected int zIndex;

    /**
     * Both lists start empty, so an omitted key reads as an empty list.
     */
    @Expose
    @SerializedName("scooterGroupIds")
    protected List<String> scooterGroupIds = new ArrayList<>();

    @Expose
    @SerializedName("zones")
    protected List<Zone> zones = new ArrayList<>();

    public ZonedDateTime getBeginAt() {
        return beginAt;
    }

    public String getDescription() {
        return description;
    }

    public ZonedDateTime getEndAt() {
        return endAt;
    }

    public int getId() {
        return id;
    }

    public List<String> getScooterGroupIds() {
        return scooterGroupIds;
    }

    public String getTitle() {
        return title;
    }

    public List<Zone> getZones() {
        return zones;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setBeginAt(ZonedDateTime beginAt) {
        this.beginAt = beginAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndAt(ZonedDateTime endAt) {
        this.endAt = endAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScooterGroupIds(List<String> scooterGroupIds) {
        this.scooterGroupIds = scooterGroupIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
