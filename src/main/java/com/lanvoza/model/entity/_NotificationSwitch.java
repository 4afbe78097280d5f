/*
 * Describes one notification toggle: a type string, display text and an enabled flag, which Gson
 * maps field by field to JSON keys.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of NotificationSwitch as the server sends them.
 */
public class _NotificationSwitch {

    @Expose
    @SerializedName("notificationType")
    protected String notificationType;

    @Expose
    @SerializedName("title")
    protected String title;

    @Expose
    @SerializedName("description")
    protected String description;

    /**
     * Gson binds by field, so the JSON key stays isEnabled whatever the accessors are named, here
     * isEnabled and setEnabled; an absent key leaves the flag false.
     */
    @Expose
    @SerializedName("isEnabled")
    protected boolean isEnabled;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
