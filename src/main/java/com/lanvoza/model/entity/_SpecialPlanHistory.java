/*
 * Holds one special plan record: a total amount, separate amounts per payment channel, display
 * text and a validity window. Gson fills these from JSON through the @SerializedName keys, and the
 * plain getters and setters read them back. Being abstract and extending History, it exists only
 * as a concrete subclass, which can also reach these protected fields directly. No method checks
 * or derives anything, so every value is whatever the JSON or a setter last stored.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public abstract class _SpecialPlanHistory extends History {
    @Expose @SerializedName("amount")
    protected int amount;

    @Expose @SerializedName("walletAmount")
    protected int walletAmount;

    @Expose @SerializedName("creditCardAmount")
    protected int creditCardAmount;

    /**
     * The Java name differs from its JSON key, so renaming only one side breaks the mapping.
     * getEasyPayAmount and setEasyPayAmount read and write the value that travels under this key.
     */
    @Expose @SerializedName("uuPayAmount")
    protected int easyPayAmount;

    @Expose @SerializedName("linePayAmount")
    protected int linePayAmount;

    @Expose @SerializedName("applePayAmount")
    protected int applePayAmount;

    @Expose @SerializedName("name")
    protected String name;

    @Expose @SerializedName("url")
    protected String url;

    @Expose @SerializedName("promotionDescription")
    protected String promotionDescription;

    /**
     * activeAt and inactiveAt stay null when the JSON omits them, and nothing here checks that
     * inactiveAt comes after activeAt. Gson needs a registered adapter to build a ZonedDateTime
     * from JSON text.
     */
    @Expose @SerializedName("activeAt")
    protected ZonedDateTime activeAt;

    @Expose @SerializedName("inactiveAt")
    protected ZonedDateTime inactiveAt;

    public ZonedDateTime getActiveAt() {
        return activeAt;
    }

    public int getAmount() {
        return amount;
    }

    public int getApplePayAmount() {
        return applePayAmount;
    }

    public int getCreditCardAmount() {
        return creditCardAmount;
    }

    public int getEasyPayAmount() {
        return easyPayAmount;
    }

    public ZonedDateTime getInactiveAt() {
        return inactiveAt;
    }

    public int getLinePayAmount() {
        return linePayAmount;
    }

    public String getName() {
        return name;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public String getUrl() {
        return url;
    }

    public int getWalletAmount() {
        return walletAmount;
    }

    public void setActiveAt(ZonedDateTime activeAt) {
        this.activeAt = activeAt;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setApplePayAmount(int applePayAmount) {
        this.applePayAmount = applePayAmount;
    }

    public void setCreditCardAmount(int creditCardAmount) {
        this.creditCardAmount = creditCardAmount;
    }

    public void setEasyPayAmount(int easyPayAmount) {
        this.easyPayAmount = easyPayAmount;
    }

    public void setInactiveAt(ZonedDateTime inactiveAt) {
        this.inactiveAt = inactiveAt;
    }

    public void setLinePayAmount(int linePayAmount) {
        this.linePayAmount = linePayAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWalletAmount(int walletAmount) {
        this.walletAmount = walletAmount;
    }
}
