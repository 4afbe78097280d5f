/*
 * Holds one parking lot's data mapped from JSON: address, contact and text fields, coordinates,
 * capacity figures, an availability flag, a state object and three lists of domain objects for
 * scooters and for regular and special business hours. The fields are protected except
 * isAvailable, which is private, so subclasses reach it only through isAvailable() and
 * setIsAvailable(). The accessors store and return values and list references as they are, without
 * validation or copying.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Images;
import com.lanvoza.model.domain.ParkingLotState;
import com.lanvoza.model.domain.RegularBusinessHours;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.SpecialBusinessHours;

import java.util.ArrayList;
import java.util.List;

public class _ParkingLot {
    @Expose
    @SerializedName("address")
    protected String address;

    /**
     * A boxed Integer, so it stays null when the payload omits the key, whereas the int
     * totalSpaces reads 0 in that case.
     */
    @Expose
    @SerializedName("availableSpaces")
    protected Integer availableSpaces;

    @Expose
    @SerializedName("businessHours")
    protected String businessHours;

    @Expose
    @SerializedName("description")
    protected String description;

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("images")
    protected Images images;

    @Expose
    @SerializedName("isAvailable")
    private boolean isAvailable;

    /**
     * The lat and lng fields are primitive doubles, so a lot without coordinates in the payload
     * reads as 0.0, 0.0 rather than null.
     */
    @Expose
    @SerializedName("lat")
    protected double lat;

    @Expose
    @SerializedName("lng")
    protected double lng;

    @Expose
    @SerializedName("name")
    protected String name;

    @Expose
    @SerializedName("openType")
    protected String openType;

    /**
     * The JSON key state is read into parkingLotState, of the domain type ParkingLotState.
     */
    @Expose
    @SerializedName("state")
    protected ParkingLotState parkingLotState;

    @Expose
    @SerializedName("phone")
    protected String phone;

    @Expose
    @SerializedName("totalSpaces")
    protected int totalSpaces;

    /**
     * The three lists start empty, so an omitted key reads as an empty list, though a null passed
     * to a setter replaces that default.
     */
    @Expose
    @SerializedName("scooters")
    protected List<Scooter> scooters = new ArrayList<>();

    @Expose
    @SerializedName("regularBusinessHours")
    protected List<RegularBusinessHours> regularBusinessHours = new ArrayList<>();

    @Expose
    @SerializedName("specialBusinessHours")
    protected List<SpecialBusinessHours> specialBusinessHours = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    @Deprecated
    public String getBusinessHours() {
        return businessHours;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getOpenType() {
        return openType;
    }

    public ParkingLotState getParkingLotState() {
        return parkingLotState;
    }

    public String getPhone() {
        return phone;
    }

    public List<RegularBusinessHours> getRegularBusinessHours() {
        return regularBusinessHours;
    }

    public List<Scooter> getScooters() {
        return scooters;
    }

    public List<SpecialBusinessHours> getSpecialBusinessHours() {
        return specialBusinessHours;
    }

    public int getTotalSpaces() {
        return totalSpaces;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Takes a primitive int that is auto-boxed into the Integer field, so this setter cannot put
     * null back into it.
     */
    public void setAvailableSpaces(int availableSpaces) {
        this.availableSpaces = availableSpaces;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    /**
     * Named setIsAvailable while the getter is isAvailable; the private field is reachable from
     * subclasses only through this pair.
     */
    public void setIsAvailable(boolean available) {
        isAvailable = available;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setParkingLotState(ParkingLotState parkingLotState) {
        this.parkingLotState = parkingLotState;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegularBusinessHours(List<RegularBusinessHours> regularBusinessHours) {
        this.regularBusinessHours = regularBusinessHours;
    }

    public void setScooters(List<Scooter> scooters) {
        this.scooters = scooters;
    }

    public void setSpecialBusinessHours(List<SpecialBusinessHours> specialBusinessHours) {
        this.specialBusinessHours = specialBusinessHours;
    }

    public void setTotalSpaces(int totalSpaces) {
        this.totalSpaces = totalSpaces;
    }
}
