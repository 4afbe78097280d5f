/*
 * Describes one plan a user already holds: identifiers, name, type, price, free-minute counters, a
 * usage window, extra meta data, and flags for default and deletable. Only getters are public, so
 * values come from Gson's field reflection or from code with protected access.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.TimePlanMeta;

import java.time.ZonedDateTime;

public class _PurchasedPlan {

    /**
     * 取得已購買方案的詳細資訊網址
     */
    @Expose
    @SerializedName("detailUrl")
    protected String detailUrl;

    /** 取得方案名稱 */
    @Expose
    @SerializedName("name")
    protected String name;

    /**
     * 取得已購買方案的 ID
     */
    @Expose
    @SerializedName("id")
    protected String id;

    /**
     * 取得方案類型
     */
    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * 取得方案總免費分鐘數
     */
    @Expose
    @SerializedName("totalFreeMinutes")
    protected int totalFreeMinutes;

    /**
     * 取得方案已使用的免費分鐘數
     */
    @Expose
    @SerializedName("usedFreeMinutes")
    protected int usedFreeMinutes;

    /**
     * 取得方案開始使用時間
     */
    @Expose
    @SerializedName("useBeginAt")
    protected ZonedDateTime useBeginAt;

    /**
     * 取得方案結束使用時間
     */
    @Expose
    @SerializedName("useEndAt")
    protected ZonedDateTime useEndAt;

    /** 取得方案剩餘分鐘數 */
    @Expose
    @SerializedName("minsLeft")
    protected int minsLeft;

    /** 取得方案價格 */
    @Expose
    @SerializedName("price")
    protected int price;

    /** 取得時間方案 ID */
    @Expose
    @SerializedName("timePlanId")
    protected String timePlanId;

    /** 取得方案附加資訊 */
    @Expose
    @SerializedName("meta")
    protected TimePlanMeta timePlanMeta;

    /** 取得方案是否為預設方案 */
    @Expose
    @SerializedName("isDefault")
    protected boolean isDefault;

    /** 取得方案是否可刪除 */
    @Expose
    @SerializedName("isDeletable")
    protected boolean isDeletable;

    // =============================================================================================
    //  Getter
    // =============================================================================================

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returned as delivered; the class does not compute it from totalFreeMinutes and
     * usedFreeMinutes, so the three counters are only as consistent as their source.
     */
    public int getMinsLeft() {
        return minsLeft;
    }

    public String getName() {
        return name;
    }

    /**
     * Price is an int, so fractional prices cannot be held and an absent key gives 0.
     */
    public int getPrice() {
        return price;
    }

    /**
     * timePlanId is separate from id; per the field comments the first names the time plan and the
     * second the purchased plan.
     */
    public String getTimePlanId() {
        return timePlanId;
    }

    public int getTotalFreeMinutes() {
        return totalFreeMinutes;
    }

    public String getType() {
        return type;
    }

    public ZonedDateTime getUseBeginAt() {
        return useBeginAt;
    }

    /**
     * Maps from the JSON key meta; null when absent.
     */
    public TimePlanMeta getTimePlanMeta() {
        return this.timePlanMeta;
    }

    /**
     * Null when absent; no order between useBeginAt and useEndAt is enforced.
     */
    public ZonedDateTime getUseEndAt() {
        return useEndAt;
    }

    public int getUsedFreeMinutes() {
        return usedFreeMinutes;
    }

    /**
     * Both flags default to false when their keys are absent.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDeletable() {
        return isDeletable;
    }
}
