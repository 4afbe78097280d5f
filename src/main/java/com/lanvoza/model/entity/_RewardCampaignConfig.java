package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

import j$.time.ZonedDateTime;

/**
 * The after field is exposed as getAfterVersion and setAfterVersion, so the accessor names differ
 * from the field name.
 */
public class _RewardCampaignConfig {

    @c_2("after") @a_2
    protected String after;

    /**
     * beginAt and endAt are stored as given. Nothing here checks that beginAt comes before endAt
     * or that either one is non-null.
     */
    @c_2("beginAt") @a_2
    protected ZonedDateTime beginAt;

    /**
     * Defaults to false, so a config whose flag was never set reads as off through isEnable().
     */
    @c_2("enable") @a_2
    protected boolean enable;

    @c_2("endAt") @a_2
    protected ZonedDateTime endAt;

    @c_2("eventName") @a_2
    protected String eventName;

    @c_2("key") @a_2
    protected String key;

    /**
     * The left and right marker images are kept in separate fields, each with its own getter and
     * setter.
     */
    @c_2("markerTurnLeftImageUrl") @a_2
    protected String leftImageUrl;

    @c_2("popUpExceedImageUrl") @a_2
    protected String popUpExceedImageUrl;

    @c_2("popUpImageUrl") @a_2
    protected String popUpImageUrl;

    @c_2("markerTurnRightImageUrl") @a_2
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
