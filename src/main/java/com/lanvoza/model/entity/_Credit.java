/*
 * JSON-mapped credit record: balance and usage amounts, discount settings, promotion and credit
 * type strings, and creation, expiration and usage-window dates. All fields are plain values with
 * getters and setters, and none depends on another here.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class _Credit {

    /**
     * The four date fields use java.util.Date, not ZonedDateTime as in _Coupon. How they are
     * parsed depends on the Gson date handling used to read them, and any of them is null when
     * absent.
     */
    @Expose
    @SerializedName("createdAt")
    protected Date createdAt;

    /**
     * creditBalance and creditUsage are separate ints, defaulting to 0. No relation between them,
     * such as usage not going above balance, is enforced here.
     */
    @Expose
    @SerializedName("creditBalance")
    protected int creditBalance;

    @Expose
    @SerializedName("creditType")
    protected String creditType;

    @Expose
    @SerializedName("creditUsage")
    protected int creditUsage;

    @Expose
    @SerializedName("description")
    protected String description;

    /**
     * discountType and promotionType are kept as raw strings. discountValue is a plain int read
     * next to them, and this class does not read its meaning from discountType.
     */
    @Expose
    @SerializedName("discountType")
    protected String discountType;

    @Expose
    @SerializedName("discountValue")
    protected int discountValue;

    @Expose
    @SerializedName("expirationDate")
    protected Date expirationDate;

    @Expose
    @SerializedName("promotionType")
    protected String promotionType;

    /**
     * useBeginAt and useEndAt are stored as given. This class never checks that begin comes before
     * end.
     */
    @Expose
    @SerializedName("useBeginAt")
    protected Date useBeginAt;

    @Expose
    @SerializedName("useEndAt")
    protected Date useEndAt;

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getCreditBalance() {
        return creditBalance;
    }

    public String getCreditType() {
        return creditType;
    }

    public int getCreditUsage() {
        return creditUsage;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountType() {
        return discountType;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public Date getUseBeginAt() {
        return useBeginAt;
    }

    public Date getUseEndAt() {
        return useEndAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditBalance(int creditBalance) {
        this.creditBalance = creditBalance;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public void setCreditUsage(int creditUsage) {
        this.creditUsage = creditUsage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setUseBeginAt(Date useBeginAt) {
        this.useBeginAt = useBeginAt;
    }

    public void setUseEndAt(Date useEndAt) {
        this.useEndAt = useEndAt;
    }
}
