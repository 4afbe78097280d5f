/*
 * Holds one pricing plan: an id and name, a start price, a count of free minutes, a per-minute
 * rate, default and basic flags and an expiry time. The class computes no fare from these values;
 * getters return exactly what was set or parsed.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _PricingPlan {

    /**
     * 取得里程方案的 ID
     */
    @Expose
    @SerializedName("id")
    protected String id;

    /**
     * 取得里程方案的名稱
     */
    @Expose
    @SerializedName("name")
    protected String name;

    /**
     * 取得開始計費的金額
     */
    @Expose
    @SerializedName("startPrice")
    protected double startPrice;

    /**
     * 取得免付費分鐘數
     */
    @Expose
    @SerializedName("freeMinutes")
    protected int freeMinutes;

    /**
     * 取得每分鐘所需費用
     */
    @Expose
    @SerializedName("pricePerMinute")
    protected double pricePerMinute;

    /**
     * 取得是否為預設值(true or false)
     */
    @Expose
    @SerializedName("isDefault")
    protected boolean isDefault;

    /**
     * 取得是否為基本方案
     */
    @Expose
    @SerializedName("isBasic")
    protected boolean isBasic;

    /**
     * 過期日期
     */
    @Expose
    @SerializedName("expiredAt")
    protected ZonedDateTime expiredAt;

    // =============================================================================================
    //  Getter
    // =============================================================================================

    public ZonedDateTime getExpiredAt() {
        // Null when the key is absent; reading a ZonedDateTime requires an adapter registered on
        // the Gson instance.
        return expiredAt;
    }

    /**
     * An int count of minutes, 0 when the key is absent.
     */
    public int getFreeMinutes() {
        return freeMinutes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Prices are doubles, so a rate like 2.5 is exact, but values such as 0.1 are binary
     * approximations, and summing many of them can drift by small fractions.
     */
    public double getPricePerMinute() {
        return pricePerMinute;
    }

    public double getStartPrice() {
        return startPrice;
    }

    /**
     * Both flags default to false when absent; nothing here keeps only one plan in a list marked
     * default or basic.
     */
    public boolean isBasic() {
        return isBasic;
    }

    public boolean isDefault() {
        return isDefault;
    }

    // =============================================================================================
    //  Setter
    // =============================================================================================

    public void setExpiredAt(ZonedDateTime expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setFreeMinutes(int freeMinutes) {
        this.freeMinutes = freeMinutes;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setter names keep the is prefix from the fields, so setIsBasic pairs with the getter isBasic
     * rather than with a setBasic method.
     */
    public void setIsBasic(boolean isBasic) {
        this.isBasic = isBasic;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPricePerMinute(double pricePerMinute) {
        this.pricePerMinute = pricePerMinute;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

}
