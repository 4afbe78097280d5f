/*
 * Describes a promotion as Gson reads it: a name, a list of promotion code strings, display text
 * in long, short and description form, a short-title color, an icon and a type. Every value is
 * stored and returned as given, and nothing parses the color or icon strings.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields of PromotionEvent as the server sends them.
 */
public class _PromotionEvent {

    @Expose
    @SerializedName("name")
    protected String name;

    /**
     * Null when the key is absent; the getter returns the held list itself, so callers that add or
     * remove codes change this object.
     */
    @Expose
    @SerializedName("promotionCodes")
    protected List<String> promotionCodes;

    @Expose
    @SerializedName("title")
    protected String title;

    @Expose
    @SerializedName("shortTitle")
    protected String shortTitle;

    /**
     * Kept as the raw string from the response; turning it into a color is left to the code that
     * draws it.
     */
    @Expose
    @SerializedName("shortTitleColor")
    protected String shortTitleColor;

    @Expose
    @SerializedName("description")
    protected String description;

    @Expose
    @SerializedName("icon")
    protected String icon;

    @Expose
    @SerializedName("type")
    protected String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPromotionCodes() {
        return promotionCodes;
    }

    public void setPromotionCodes(List<String> promotionCodes) {
        this.promotionCodes = promotionCodes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getShortTitleColor() {
        return shortTitleColor;
    }

    public void setShortTitleColor(String shortTitleColor) {
        this.shortTitleColor = shortTitleColor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
