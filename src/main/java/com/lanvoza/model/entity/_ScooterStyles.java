package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

import java.util.ArrayList;
import java.util.List;

public class _ScooterStyles {

    @c_2("coverImages") @a_2
    protected List<String> coverImages;

    @c_2("id") @a_2
    protected String id;

    /**
     * The pin colour is kept as text and is never parsed here.
     */
    @c_2("pinHex") @a_2
    protected String pinHex;

    @c_2("pinImage") @a_2
    protected String pinImage;

    /**
     * coverImages starts as an empty list, so getCoverImages returns an empty list rather than
     * null unless setCoverImages is given null.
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
