/*
 * Holds payment state tied to a rentId: paid, unpaid and order amounts, a status, a payment URL,
 * the available pay ways, and a ticket parsed from the "extendData" key. No method relates the
 * three amounts, so unpaidAmount is whatever was sent or set, not orderAmount minus paidAmount.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.PayWay;
import com.lanvoza.model.domain.Ticket;
import com.lanvoza.model.domain.TransactionStatus;

import java.util.ArrayList;
import java.util.List;

public class _Transaction {
    @Expose @SerializedName("rentId")
    protected String rentId;

    @Expose @SerializedName("paidAmount")
    protected int paidAmount;

    @Expose @SerializedName("unpaidAmount")
    protected int unpaidAmount;

    @Expose @SerializedName("orderAmount")
    protected int orderAmount;

    @Expose @SerializedName("status")
    protected TransactionStatus status;

    @Expose @SerializedName("paymentUrl")
    protected String paymentUrl;

    /**
     * Starts as an empty list, and Gson keeps that list when the key is absent because it runs the
     * implicit no-arg constructor. An explicit JSON null or setPayways(null) replaces it with
     * null. getPayways returns this same list, so changes a caller makes to it show up here.
     */
    @Expose @SerializedName("payways")
    protected List<PayWay> payways = new ArrayList<>();

    @Expose @SerializedName("userVipStatisticId")
    protected String userVipStatisticId;

    @Expose @SerializedName("extendData")
    protected Ticket ticket;

    public int getOrderAmount() {
        return orderAmount;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public List<PayWay> getPayways() {
        return payways;
    }

    public String getRentId() {
        return rentId;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getUserVipStatisticId() {
        return userVipStatisticId;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setPayways(List<PayWay> payways) {
        this.payways = payways;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUserVipStatisticId(String userVipStatisticId) {
        this.userVipStatisticId = userVipStatisticId;
    }
}
