/*
 * Carries two lists of strings for a notification settings request, written to JSON as the arrays
 * "enabled" and "disabled". Both lists start empty, and the getters return the stored list itself,
 * so callers may fill it in place.
 */
package com.lanvoza.model.entity.requestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationSwitchRequestBody {

    @Expose
    @SerializedName("enabled")
    private List<String> enabled = new ArrayList<>();

    @Expose
    @SerializedName("disabled")
    private List<String> disabled = new ArrayList<>();

    public List<String> getDisabled() {
        return disabled;
    }

    public void setDisabled(List<String> disabled) {
        this.disabled = disabled;
    }

    public List<String> getEnabled() {
        return enabled;
    }

    public void setEnabled(List<String> enabled) {
        this.enabled = enabled;
    }
}
