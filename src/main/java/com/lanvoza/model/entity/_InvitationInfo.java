/*
 * Holds invitation data mapped from JSON: a string invitationCode and four int values, each behind
 * a plain getter and setter.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _InvitationInfo {
    /**
     * As primitive ints, each of the four numeric fields reads 0 when its key is missing from the
     * payload.
     */
    @Expose
    @SerializedName("creditFeedback")
    protected int creditFeedback;

    @Expose
    @SerializedName("discountContent")
    protected int discountContent;

    @Expose
    @SerializedName("discountQuantity")
    protected int discountQuantity;

    /**
     * The only reference-typed field, so it is the only one that can be null, either from an
     * absent key or from a null passed to its setter.
     */
    @Expose
    @SerializedName("invitationCode")
    protected String invitationCode;

    @Expose
    @SerializedName("invitedFriends")
    protected int invitedFriends;

    public int getCreditFeedback() {
        return creditFeedback;
    }

    public int getDiscountContent() { return discountContent; }

    public int getDiscountQuantity() {
        return discountQuantity;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getInvitedFriends() {
        return invitedFriends;
    }

    public void setCreditFeedback(int creditFeedback) {
        this.creditFeedback = creditFeedback;
    }

    public void setDiscountContent(int discountContent) {
        this.discountContent = discountContent;
    }

    public void setDiscountQuantity(int discountQuantity) {
        this.discountQuantity = discountQuantity;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitedFriends(int invitedFriends) {
        this.invitedFriends = invitedFriends;
    }
}
