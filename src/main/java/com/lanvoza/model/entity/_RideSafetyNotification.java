package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

/**
 * Holds both a maintenanceId and a rentId. Nothing here requires either one to be set, so callers
 * must handle null for each.
 */
public class _RideSafetyNotification {
    @c_2("title") @a_2
    protected String title;
    @c_2("body") @a_2
    protected String body;
    @c_2("deepLink") @a_2
    protected String deepLink;
    @c_2("maintenanceId") @a_2
    protected String maintenanceId;
    @c_2("rentId") @a_2
    protected String rentId;
    /**
     * The style value lives in snackBarStyle and is reached through getSnackBarStyle and
     * setSnackBarStyle.
     */
    @c_2("style") @a_2
    protected String snackBarStyle;
    /**
     * Starts false and changes only through setClick.
     */
    @c_2("isClick") @a_2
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
