/*
 * Describes one product exchangeable for points: identity and display text, image links, point
 * cost, exchange and usage times, quantity limits, and two flags saying whether limits are already
 * reached. Fields are only stored and returned; nothing here compares the flags with the limits or
 * checks that useBeginAt comes before useEndAt.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _PointProduct {

    /**
     * 取得商品 ID
     */
    @Expose
    @SerializedName("id")
    protected String id;

    /**
     * 取得商品標題
     */
    @Expose
    @SerializedName("title")
    protected String title;

    /**
     * 取得商品類型
     */
    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * 取得點數
     */
    @Expose
    @SerializedName("point")
    protected int point;

    /**
     * 封面圖網址
     */
    @Expose
    @SerializedName("coverImageUrl")
    protected String coverImageUrl;

    /**
     * 縮圖網址
     */
    @Expose
    @SerializedName("thumbnailUrl")
    protected String thumbnailUrl;

    /**
     * 取得商品是否達到兌換個數上限
     */
    @Expose
    @SerializedName("isQuantityExceeded")
    protected boolean isQuantityExceeded;

    /**
     * 取得商品是否達到個人兌換個數上限
     */
    @Expose
    @SerializedName("isQuantityPerUserExceeded")
    protected boolean isQuantityPerUserExceeded;

    /**
     * 取得商品兌換結束時間
     */
    @Expose
    @SerializedName("exchangeEndAt")
    protected ZonedDateTime exchangeEndAt;

    /**
     * 取得商品單一兌換者兌換數量上限
     */
    @Expose
    @SerializedName("quantityLimitPerUser")
    protected Integer quantityLimitPerUser;

    /**
     * 取得商品數量上限
     */
    @Expose
    @SerializedName("quantityLimit")
    protected Integer quantityLimit;

    /**
     * 取得商品兌換後可使用的天數
     */
    @Expose
    @SerializedName("useExpireInDays")
    protected Integer useExpireInDays;

    /**
     * 取得商品生效日
     */
    @Expose
    @SerializedName("useBeginAt")
    protected ZonedDateTime useBeginAt;

    /**
     * 取得商品失效日
     */
    @Expose
    @SerializedName("useEndAt")
    protected ZonedDateTime useEndAt;

    /**
     * 商品品牌名稱
     */
    @Expose
    @SerializedName("brand")
    protected String brand;

    /**
     * 取得商品商店名稱
     */
    @Expose
    @SerializedName("store")
    protected String store;

    /**
     * 取得使用說明
     */
    @Expose
    @SerializedName("notice")
    protected String notice;

    public String getBrand() {
        return brand;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    /**
     * Null when absent; as with the other ZonedDateTime fields, conversion from JSON relies on an
     * adapter registered on the Gson instance, since Gson supplies none for java.time.
     */
    public ZonedDateTime getExchangeEndAt() {
        return exchangeEndAt;
    }

    public String getStore() {
        return store;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Unlike the boxed limits, point is a primitive int, so a product without the key reports 0
     * points rather than null.
     */
    public int getPoint() {
        return point;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * useExpireInDays, quantityLimit and quantityLimitPerUser are boxed Integers, so callers must
     * handle null when the key was absent or null, and unboxing such a value into an int throws
     * NullPointerException.
     */
    public Integer getUseExpireInDays() {
        return useExpireInDays;
    }

    public ZonedDateTime getUseBeginAt() {
        return useBeginAt;
    }

    /**
     * Returned as stored; no check relates it to useBeginAt or useExpireInDays.
     */
    public ZonedDateTime getUseEndAt() {
        return useEndAt;
    }

    /**
     * Reads the flag Gson fills from the isQuantityExceeded key; it defaults to false when the key
     * is absent, the same value as an explicit false.
     */
    public boolean isQuantityExceeded() {
        return isQuantityExceeded;
    }

    /**
     * The same false default applies to the per-user flag, which is stored independently of
     * quantityLimitPerUser.
     */
    public boolean isQuantityPerUserExceeded() {
        return isQuantityPerUserExceeded;
    }

    public Integer getQuantityLimit() {
        return quantityLimit;
    }

    public Integer getQuantityLimitPerUser() {
        return quantityLimitPerUser;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setExchangeEndAt(ZonedDateTime exchangeEndAt) {
        this.exchangeEndAt = exchangeEndAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Assigns without this. because the parameter name quantityExceeded differs from the field
     * isQuantityExceeded, so there is no shadowing.
     */
    public void setQuantityExceeded(boolean quantityExceeded) {
        isQuantityExceeded = quantityExceeded;
    }

    public void setQuantityLimit(Integer quantityLimit) {
        this.quantityLimit = quantityLimit;
    }

    public void setQuantityLimitPerUser(Integer quantityLimitPerUser) {
        this.quantityLimitPerUser = quantityLimitPerUser;
    }

    public void setQuantityPerUserExceeded(boolean quantityPerUserExceeded) {
        isQuantityPerUserExceeded = quantityPerUserExceeded;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseBeginAt(ZonedDateTime useBeginAt) {
        this.useBeginAt = useBeginAt;
    }

    public void setUseEndAt(ZonedDateTime useEndAt) {
        this.useEndAt = useEndAt;
    }

    /**
     * Accepts null, which puts the day count back into the absent state.
     */
    public void setUseExpireInDays(Integer useExpireInDays) {
        this.useExpireInDays = useExpireInDays;
    }
}
