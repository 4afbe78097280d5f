/*
 * Gson-mapped fields of a campaign. url, icon, title and id are strings, useBeginAt and useEndAt
 * form a ZonedDateTime window, ssoType is raw text, and isOpenInApp and enableBridge are booleans.
 * The accessors are plain reads and writes with no checks.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

/**
 * Fields of Campaign as the server sends them.
 */
public class _Campaign {

    @Expose
    @SerializedName("url")
    protected String url;

    @Expose
    @SerializedName("icon")
    protected String icon;

    /**
     * The two times are not compared here, so a window with useEndAt before useBeginAt is kept as
     * sent.
     */
    @Expose
    @SerializedName("useBeginAt")
    protected ZonedDateTime useBeginAt;

    @Expose
    @SerializedName("useEndAt")
    protected ZonedDateTime useEndAt;

    /**
     * ssoType stays a string; nothing here checks it against known values.
     */
    @Expose
    @SerializedName("ssoType")
    protected String ssoType;

    /**
     * A missing boolean key leaves the field false, since Gson does not assign absent fields.
     */
    @Expose
    @SerializedName("isOpenInApp")
    protected boolean isOpenInApp;

    @Expose
    @SerializedName("title")
    protected String title;

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("enableBridge")
    protected boolean enableBridge;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ZonedDateTime getUseBeginAt() {
        return useBeginAt;
    }

    public void setUseBeginAt(ZonedDateTime useBeginAt) {
        this.useBeginAt = useBeginAt;
    }

    public ZonedDateTime getUseEndAt() {
        return useEndAt;
    }

    public void setUseEndAt(ZonedDateTime useEndAt) {
        this.useEndAt = useEndAt;
    }

    public String getSsoType() {
        return ssoType;
    }

    public void setSsoType(String ssoType) {
        this.ssoType = ssoType;
    }

    public boolean isOpenInApp() {
        return isOpenInApp;
    }

    /**
     * The setter drops the is prefix (setOpenInApp), while the getter keeps the field's own name
     * (isOpenInApp).
     */
    public void setOpenInApp(boolean isOpenInApp) {
        this.isOpenInApp = isOpenInApp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnableBridge() {
        return enableBridge;
    }

    public void setEnableBridge(boolean enableBridge) {
        this.enableBridge = enableBridge;
    }
}
