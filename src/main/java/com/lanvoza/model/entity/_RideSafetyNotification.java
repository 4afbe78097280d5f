/*
 * Holds one ride safety notice from JSON: title and body text, a deep link, the related
 * maintenance and rent ids, a display style and a clicked flag. Getters and setters read and
 * replace each value directly.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _RideSafetyNotification {
    @SerializedName("title") @Expose
    protected String title;
    @SerializedName("body") @Expose
    protected String body;
    @SerializedName("deepLink") @Expose
    protected String deepLink;
    @SerializedName("maintenanceId") @Expose
    protected String maintenanceId;
    @SerializedName("rentId") @Expose
    protected String rentId;
    /**
     * The JSON key is style; the field and its accessors call it snackBarStyle.
     */
    @SerializedName("style") @Expose
    protected String snackBarStyle;
    /**
     * Starts false, the same as a boolean's default, and changes only when the JSON carries
     * isClick or setClick is called; its getter is isClick and its setter setClick.
     */
    @SerializedName("isClick") @Expose
    protected boolean isClick = false;

    public boolean isClick() {
        return isClick;
    }

    public String getBody() {
        return body;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public String getRentId() {
        return rentId;
    }

    public String getSnackBarStyle() {
        return snackBarStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setRentId(String rentId) {
        this.rentId = rentId;
    }

    public void setSnackBarStyle(String snackBarStyle) {
        this.snackBarStyle = snackBarStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
