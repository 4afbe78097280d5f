/*
 * Describes one reward campaign read from JSON: its key and event name, an on/off flag, begin and
 * end times, a string under the key after, and image URLs for pop-ups and left- and right-facing
 * markers. Each field is set by Gson or a setter and returned exactly as stored.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _RewardCampaignConfig {

    /**
     * The field and JSON key are after, but its accessors are getAfterVersion and setAfterVersion;
     * the value is kept as text and compared to nothing here.
     */
    @SerializedName("after") @Expose
    protected String after;

    @SerializedName("beginAt") @Expose
    protected ZonedDateTime beginAt;

    /**
     * Defaults to false when the key is absent, and this class never checks it against beginAt and
     * endAt.
     */
    @SerializedName("enable") @Expose
    protected boolean enable;

    @SerializedName("endAt") @Expose
    protected ZonedDateTime endAt;

    @SerializedName("eventName") @Expose
    protected String eventName;

    @SerializedName("key") @Expose
    protected String key;

    /**
     * The JSON key markerTurnLeftImageUrl feeds leftImageUrl, and markerTurnRightImageUrl below
     * feeds rightImageUrl, so the short field names differ from what the server sends.
     */
    @SerializedName("markerTurnLeftImageUrl") @Expose
    protected String leftImageUrl;

    @SerializedName("popUpExceedImageUrl") @Expose
    protected String popUpExceedImageUrl;

    @SerializedName("popUpImageUrl") @Expose
    protected String popUpImageUrl;

    @SerializedName("markerTurnRightImageUrl") @Expose
    protected String rightImageUrl;

    public String getAfterVersion() {
        return after;
    }

    public ZonedDateTime getBeginAt() {
        return beginAt;
    }

    public ZonedDateTime getEndAt() {
        return endAt;
    }

    public String getEventName() {
        return eventName;
    }

    public String getKey() {
        return key;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public String getPopUpExceedImageUrl() {
        return popUpExceedImageUrl;
    }

    public String getPopUpImageUrl() {
        return popUpImageUrl;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAfterVersion(String after) {
        this.after = after;
    }

    public void setBeginAt(ZonedDateTime beginAt) {
        this.beginAt = beginAt;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndAt(ZonedDateTime endAt) {
        this.endAt = endAt;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        this.leftImageUrl = leftImageUrl;
    }

    public void setPopUpExceedImageUrl(String popUpExceedImageUrl) {
        this.popUpExceedImageUrl = popUpExceedImageUrl;
    }

    public void setPopUpImageUrl(String popUpImageUrl) {
        this.popUpImageUrl = popUpImageUrl;
    }

    public void setRightImageUrl(String rightImageUrl) {
        this.rightImageUrl = rightImageUrl;
    }
}
