/*
 * JSON-mapped root of the app configuration. It groups the chat bot, reward campaign, scooter
 * notification, ride safety and protection settings objects with two loose URL strings. Each field
 * maps to one JSON key and has a plain getter and setter. Nested objects are left null when their
 * key is absent.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.ChatBotControl;
import com.lanvoza.model.domain.RewardCampaignConfig;
import com.lanvoza.model.domain.RideSafetyControl;
import com.lanvoza.model.domain.ScooterNotifySetting;
import com.lanvoza.model.domain.WeMoProtectionConfig;

public class _AppConfig {

    /**
     * The nested objects are parsed as whole sub-objects of the config JSON, so each getter can
     * return null and callers must check.
     */
    @Expose
    @SerializedName("chatBotControl")
    protected ChatBotControl chatBotControl;

    @Expose
    @SerializedName("rewardCampaign")
    protected RewardCampaignConfig rewardCampaignConfig;

    @Expose
    @SerializedName("scooterNotify")
    protected ScooterNotifySetting scooterNotifySetting;

    @Expose
    @SerializedName("rideSafetyControl")
    protected RideSafetyControl rideSafetyControl;

    /**
     * Stored as raw strings from the JSON keys "url1" and "url2". This class does not check or
     * parse them.
     */
    @Expose
    @SerializedName("url1")
    protected String url1;

    @Expose
    @SerializedName("url2")
    protected String url2;

    /**
     * The JSON key is "wemoProtection" while the field name differs. Change the annotation, not
     * the field name, to follow the server key. The value type is Parcelable, so it can be passed
     * on by itself.
     */
    @Expose
    @SerializedName("wemoProtection")
    protected WeMoProtectionConfig weMoProtectionConfig;

    public ChatBotControl getChatBotControl() {
        return chatBotControl;
    }

    public RewardCampaignConfig getRewardCampaignConfig() {
        return rewardCampaignConfig;
    }

    public RideSafetyControl getRideSafetyControl() {
        return rideSafetyControl;
    }

    public ScooterNotifySetting getScooterNotifySetting() {
        return scooterNotifySetting;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public WeMoProtectionConfig getWeMoProtectionConfig() {
        return weMoProtectionConfig;
    }

    public void setChatBotControl(ChatBotControl chatBotControl) {
        this.chatBotControl = chatBotControl;
    }

    public void setRewardCampaignConfig(RewardCampaignConfig rewardCampaignConfig) {
        this.rewardCampaignConfig = rewardCampaignConfig;
    }

    public void setRideSafetyControl(RideSafetyControl rideSafetyControl) {
        this.rideSafetyControl = rideSafetyControl;
    }

    public void setScooterNotifySetting(ScooterNotifySetting scooterNotifySetting) {
        this.scooterNotifySetting = scooterNotifySetting;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setWeMoProtectionConfig(WeMoProtectionConfig weMoProtectionConfig) {
        this.weMoProtectionConfig = weMoProtectionConfig;
    }
}
