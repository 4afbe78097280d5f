/*
 * Holds two lists of reminder messages, one read from the JSON key en and one from zh, with plain
 * getters and setters.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class _RideSafetyRemind {
    /**
     * No constructor fills these lists, so either one is null when its key is absent.
     */
    @SerializedName("en") @Expose
    protected List<String> remindMessageEn;
    @SerializedName("zh") @Expose
    protected List<String> remindMessageZh;

    public List<String> getRemindMessageEn() {
        return remindMessageEn;
    }

    public List<String> getRemindMessageZh() {
        return remindMessageZh;
    }

    public void setRemindMessageEn(List<String> remindMessageEn) {
        this.remindMessageEn = remindMessageEn;
    }

    public void setRemindMessageZh(List<String> remindMessageZh) {
        this.remindMessageZh = remindMessageZh;
    }
}
