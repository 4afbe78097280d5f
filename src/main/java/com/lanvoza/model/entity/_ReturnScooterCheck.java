/*
 * Holds the server's answer on whether a scooter can be returned: a canReturn flag, whether a
 * photo is required, and title, description, type and shape name text. Both booleans read false
 * when their keys are absent.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _ReturnScooterCheck {

    @SerializedName("canReturn") @Expose
    protected boolean canReturn;

    @SerializedName("description") @Expose
    protected String description;

    @SerializedName("requiringPhoto") @Expose
    protected boolean requiringPhoto;

    /**
     * Unlike the other fields this one is private, so subclasses reach it only through
     * getShapeName and setShapeName.
     */
    @SerializedName("shapeName") @Expose
    private String shapeName;

    @SerializedName("title") @Expose
    protected String title;

    /**
     * type is filled from JSON but has no accessor, so only code in this package or a subclass can
     * read it.
     */
    @SerializedName("type") @Expose
    protected String type;

    public boolean canReturn() {
        return canReturn;
    }

    public String getDescription() {
        return description;
    }

    public String getShapeName() {
        return shapeName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequiringPhoto() {
        return requiringPhoto;
    }

    public void setCanReturn(boolean canReturn) {
        this.canReturn = canReturn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequiringPhoto(boolean requiringPhoto) {
        this.requiringPhoto = requiringPhoto;
    }

    public void setShapeName(String shapeName) {
        this.shapeName = shapeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
