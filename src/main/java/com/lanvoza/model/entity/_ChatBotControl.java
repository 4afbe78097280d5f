/*
 * JSON-mapped chat bot settings: two icon URLs, a domain URL and two on/off flags, with getters
 * and setters.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _ChatBotControl {

    @Expose
    @SerializedName("boyIconUrl")
    protected String boyIconUrl;

    @Expose
    @SerializedName("domainUrl")
    protected String domainUrl;

    @Expose
    @SerializedName("girlIconUrl")
    protected String girlIconUrl;

    /**
     * The boolean flags are primitives, so a missing key leaves them false.
     */
    @Expose
    @SerializedName("isChatBotEnable")
    protected boolean isChatBotEnable;

    @Expose
    @SerializedName("isSpecial")
    protected boolean isSpecial;

    public String getBoyIconUrl() {
        return boyIconUrl;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public String getGirlIconUrl() {
        return girlIconUrl;
    }

    /**
     * Boolean getters drop the "get" prefix and keep the field names.
     */
    public boolean isChatBotEnable() {
        return isChatBotEnable;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setBoyIconUrl(String boyIconUrl) {
        this.boyIconUrl = boyIconUrl;
    }

    /**
     * The setter is named setChatBotEnable while the field is isChatBotEnable. setSpecial follows
     * the same pattern for isSpecial.
     */
    public void setChatBotEnable(boolean chatBotEnable) {
        isChatBotEnable = chatBotEnable;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public void setGirlIconUrl(String girlIconUrl) {
        this.girlIconUrl = girlIconUrl;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }
}
