/*
 * Gson-mapped fields of a geocoded waypoint: the geocoderStatus and placeId strings and a list of
 * type strings, each with a plain getter and setter.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields of GeocodedWaypoint as the server sends them.
 */
public class _GeocodedWaypoint {

    @Expose
    @SerializedName("geocoderStatus")
    protected String geocoderStatus;

    @Expose
    @SerializedName("placeId")
    protected String placeId;

    /**
     * The list is stored and returned as the same reference, so changes made through getTypes show
     * in the object. It is null when the key is absent.
     */
    @Expose
    @SerializedName("types")
    protected List<String> types;

    public String getGeocoderStatus() {
        return geocoderStatus;
    }

    public void setGeocoderStatus(String geocoderStatus) {
        this.geocoderStatus = geocoderStatus;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
