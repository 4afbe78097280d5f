/*
 * Holds one scooter style from JSON: an id, a list of cover image strings, a pinHex string and a
 * pin image, all readable and replaceable through accessors.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class _ScooterStyles {

    @SerializedName("coverImages") @Expose
    protected List<String> coverImages;

    @SerializedName("id") @Expose
    protected String id;

    @SerializedName("pinHex") @Expose
    protected String pinHex;

    @SerializedName("pinImage") @Expose
    protected String pinImage;

    /**
     * Gson calls this no-argument constructor first, so a response without coverImages leaves an
     * empty list instead of null; setCoverImages can still store null.
     */
    public _ScooterStyles() {
        super();
        coverImages = new ArrayList<>();
    }

    public List<String> getCoverImages() {
        return coverImages;
    }

    public String getId() {
        return id;
    }

    public String getPinHex() {
        return pinHex;
    }

    public String getPinImage() {
        return pinImage;
    }

    public void setCoverImages(List<String> coverImages) {
        this.coverImages = coverImages;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPinHex(String pinHex) {
        this.pinHex = pinHex;
    }

    public void setPinImage(String pinImage) {
        this.pinImage = pinImage;
    }
}
