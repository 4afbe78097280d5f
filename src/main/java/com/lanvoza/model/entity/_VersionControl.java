/*
 * Holds one service's availability as Gson reads it from the server: the service's name, whether
 * it is available, and a message.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of VersionControl as the server sends them.
 */
public class _VersionControl {

    @Expose
    @SerializedName("serviceName")
    protected String serviceName;

    /**
     * A primitive boolean, so a response without the key reads as false: the service counts as
     * unavailable rather than unknown.
     */
    @Expose
    @SerializedName("isAvailable")
    protected boolean isAvailable;

    @Expose
    @SerializedName("message")
    protected String message;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
