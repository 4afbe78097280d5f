/*
 * Holds the state of a rent as Gson reads it from the server: the ids of the rent, its pricing and
 * time plans and its scooter and scooter group, a time, a position, the parking lot and space, the
 * scooter's power status, a path and display styles. Every field is a reference type, so any key
 * the server omits stays null. Each field has a plain getter and setter that neither checks nor
 * converts the value.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.ParkingLot;
import com.lanvoza.model.domain.Styles;

/**
 * Fields of UserRentState as the server sends them.
 */
public class _UserRentState {

    /**
     * The fields are protected rather than private, so a subclass can read and set them directly
     * without going through the accessors below.
     */
    @Expose
    @SerializedName("rentId")
    protected String rentId;

    @Expose
    @SerializedName("pricingPlanId")
    protected String pricingPlanId;

    @Expose
    @SerializedName("timePlanId")
    protected String timePlanId;

    @Expose
    @SerializedName("appReturnLocation")
    protected String appReturnLocation;

    @Expose
    @SerializedName("scooterGroupId")
    protected String scooterGroupId;

    @Expose
    @SerializedName("scooterId")
    protected String scooterId;

    /**
     * time is kept as the raw string that was sent; no date parsing happens here, so its format is
     * whatever the server uses.
     */
    @Expose
    @SerializedName("time")
    protected String time;

    /**
     * Unlike the double coordinates of _UserEvent, lat and lng here are strings, so callers must
     * parse them and handle null or non-numeric text themselves.
     */
    @Expose
    @SerializedName("lat")
    protected String lat;

    @Expose
    @SerializedName("lng")
    protected String lng;

    /**
     * parkingLot and styles are nested JSON objects mapped onto ParkingLot and Styles; either is
     * null when its key is missing, so check before reaching into it.
     */
    @Expose
    @SerializedName("parkingLot")
    protected ParkingLot parkingLot;

    @Expose
    @SerializedName("parkingSpaceId")
    protected String parkingSpaceId;

    @Expose
    @SerializedName("scooterPowerStatus")
    protected String scooterPowerStatus;

    @Expose
    @SerializedName("path")
    protected String path;

    @Expose
    @SerializedName("styles")
    protected Styles styles;

    public String getRentId() {
        return rentId;
    }

    public void setRentId(String rentId) {
        this.rentId = rentId;
    }

    public String getPricingPlanId() {
        return pricingPlanId;
    }

    public void setPricingPlanId(String pricingPlanId) {
        this.pricingPlanId = pricingPlanId;
    }

    public String getTimePlanId() {
        return timePlanId;
    }

    public void setTimePlanId(String timePlanId) {
        this.timePlanId = timePlanId;
    }

    public String getAppReturnLocation() {
        return appReturnLocation;
    }

    public void setAppReturnLocation(String appReturnLocation) {
        this.appReturnLocation = appReturnLocation;
    }

    public String getScooterGroupId() {
        return scooterGroupId;
    }

    public void setScooterGroupId(String scooterGroupId) {
        this.scooterGroupId = scooterGroupId;
    }

    public String getScooterId() {
        return scooterId;
    }

    public void setScooterId(String scooterId) {
        this.scooterId = scooterId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public ParkingLot getParkingLot() {
        return parkingLot;
    }

    public void setParkingLot(ParkingLot parkingLot) {
        this.parkingLot = parkingLot;
    }

    public String getParkingSpaceId() {
        return parkingSpaceId;
    }

    public void setParkingSpaceId(String parkingSpaceId) {
        this.parkingSpaceId = parkingSpaceId;
    }

    public String getScooterPowerStatus() {
        return scooterPowerStatus;
    }

    public void setScooterPowerStatus(String scooterPowerStatus) {
        this.scooterPowerStatus = scooterPowerStatus;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Styles getStyles() {
        return styles;
    }

    public void setStyles(Styles styles) {
        this.styles = styles;
    }
}
