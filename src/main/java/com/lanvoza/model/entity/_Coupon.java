/*
 * JSON-mapped coupon record: code, id, type, the point product it belongs to, a seconds-to-expiry
 * count and three time stamps. Each field has a plain getter and setter, and this class holds no
 * rules about how the fields relate.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.PointProduct;

import java.time.ZonedDateTime;

public class _Coupon {

    @Expose
    @SerializedName("code")
    protected String code;

    /**
     * Boxed Integer, unlike the int counters in the other models, so a missing key stays null
     * rather than 0. Callers must check before unboxing.
     */
    @Expose
    @SerializedName("expireInSeconds")
    protected Integer expireInSeconds;

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("pointProduct")
    protected PointProduct pointProduct;

    /**
     * The three ZonedDateTime fields keep their zone offset as parsed. Any one of them is null
     * when its key is absent.
     */
    @Expose
    @SerializedName("redeemBeginAt")
    protected ZonedDateTime redeemBeginAt;

    @Expose
    @SerializedName("redeemEndAt")
    protected ZonedDateTime redeemEndAt;

    @Expose
    @SerializedName("redeemedAt")
    protected ZonedDateTime redeemedAt;

    /**
     * Raw type string. This class does not map it to an enum or check it.
     */
    @Expose
    @SerializedName("type")
    protected String type;

    public String getCode() {
        return code;
    }

    public Integer getExpireInSeconds() {
        return expireInSeconds;
    }

    public String getId() {
        return id;
    }

    public PointProduct getPointProduct() {
        return pointProduct;
    }

    public ZonedDateTime getRedeemBeginAt() {
        return redeemBeginAt;
    }

    public ZonedDateTime getRedeemEndAt() {
        return redeemEndAt;
    }

    public ZonedDateTime getRedeemedAt() {
        return redeemedAt;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpireInSeconds(Integer expireInSeconds) {
        this.expireInSeconds = expireInSeconds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPointProduct(PointProduct pointProduct) {
        this.pointProduct = pointProduct;
    }

    public void setRedeemBeginAt(ZonedDateTime redeemBeginAt) {
        this.redeemBeginAt = redeemBeginAt;
    }

    public void setRedeemEndAt(ZonedDateTime redeemEndAt) {
        this.redeemEndAt = redeemEndAt;
    }

    public void setRedeemedAt(ZonedDateTime redeemedAt) {
        this.redeemedAt = redeemedAt;
    }

    public void setType(String type) {
        this.type = type;
    }
}
