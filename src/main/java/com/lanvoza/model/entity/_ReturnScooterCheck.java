package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

/**
 * shapeName is private, unlike the other fields, so subclasses must go through getShapeName and
 * setShapeName.
 */
public class _ReturnScooterCheck {

    @c_2("canReturn") @a_2
    protected boolean canReturn;

    @c_2("description") @a_2
    protected String description;

    @c_2("requiringPhoto") @a_2
    protected boolean requiringPhoto;

    @c_2("shapeName") @a_2
    private String shapeName;

    @c_2("title") @a_2
    protected String title;

    @c_2("type") @a_2
    protected String type;

    /**
     * Named canReturn() rather than in get or is form. The flag is false when never set.
     */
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
