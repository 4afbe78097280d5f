/*
 * Models one plan record as Gson parses it: an id and type, an end time as ZonedDateTime, a
 * verification detail string, a url string and three boolean flags for default, deletable and
 * active. Each field has a plain getter and setter, with no validation and no derived state.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

/**
 * Fields of Plan as the server sends them.
 */
public class _Plan {

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * May be null if the key is missing, so any comparison against the current time must guard for
     * that.
     */
    @Expose
    @SerializedName("useEndAt")
    protected ZonedDateTime useEndAt;

    @Expose
    @SerializedName("verificationDetail")
    protected String verificationDetail;

    /**
     * All three flags are primitive booleans, so each reads false when its key is absent; for
     * example, a plan sent without isActive appears inactive.
     */
    @Expose
    @SerializedName("isDefault")
    protected boolean isDefault;

    @Expose
    @SerializedName("isDeletable")
    protected boolean isDeletable;

    @Expose
    @SerializedName("isActive")
    protected boolean isActive;

    @Expose
    @SerializedName("url")
    protected String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ZonedDateTime getUseEndAt() {
        return useEndAt;
    }

    public void setUseEndAt(ZonedDateTime useEndAt) {
        this.useEndAt = useEndAt;
    }

    public String getVerificationDetail() {
        return verificationDetail;
    }

    public void setVerificationDetail(String verificationDetail) {
        this.verificationDetail = verificationDetail;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setDeletable(boolean isDeletable) {
        this.isDeletable = isDeletable;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
