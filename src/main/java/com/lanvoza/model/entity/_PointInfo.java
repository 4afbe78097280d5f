/*
 * Holds a point total and the moment those points expire, as read from JSON.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _PointInfo {

    /**
     * 取得點數總數
     */
    @Expose
    @SerializedName("amount")
    protected int amount;

    /**
     * 取得過期時間
     */
    @Expose
    @SerializedName("expiredAt")
    protected ZonedDateTime expiredAt;

    public int getAmount() {
        return amount;
    }

    /**
     * Null when the key is absent; Gson has no built-in ZonedDateTime adapter, so the text-to-time
     * conversion depends on the adapter registered on the Gson instance.
     */
    public ZonedDateTime getExpiredAt() {
        return expiredAt;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExpiredAt(ZonedDateTime expiredAt) {
        this.expiredAt = expiredAt;
    }
}
