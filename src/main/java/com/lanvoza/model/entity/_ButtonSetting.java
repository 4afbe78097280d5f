/*
 * Server fields of a button, mapped by Gson from color, text, url, borderColor and textColor, all
 * kept as strings. Each field has a plain getter and setter with no parsing or checks. Colors stay
 * as the server's text, and any key the server leaves out stays null.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of ButtonSetting as the server sends them.
 */
public class _ButtonSetting {

    @Expose
    @SerializedName("color")
    protected String color;

    @Expose
    @SerializedName("text")
    protected String text;

    @Expose
    @SerializedName("url")
    protected String url;

    /**
     * borderColor and textColor are separate keys from color, so each can be absent on its own.
     */
    @Expose
    @SerializedName("borderColor")
    protected String borderColor;

    @Expose
    @SerializedName("textColor")
    protected String textColor;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
