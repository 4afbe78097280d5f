/*
 * Gathers a user's payment state from one JSON object: a bank card reference, a credit card,
 * invoice settings, a payment type, two integer balances, and lists of wallet events and unpaid
 * orders. Each accessor reads or replaces one field directly, with no validation or derived
 * values, so any consistency between the balances and the lists depends on whoever fills the
 * object.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.CreditCard;
import com.lanvoza.model.domain.Invoice;
import com.lanvoza.model.domain.UnpaidOrder;
import com.lanvoza.model.domain.WalletEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款資訊
 */
public class _PaymentInfo {

    /**
     * 取得信用卡授權編碼
     */
    @Expose
    @SerializedName("bankTrustCardNo")
    protected String bankTrustCardNo;

    /**
     * 取得付款用的信用卡資訊
     */
    @Expose
    @SerializedName("creditCard")
    protected CreditCard creditCard;

    /**
     * 取得發票抬頭設定資訊
     */
    @Expose
    @SerializedName("invoice")
    protected Invoice invoice;

    /**
     * 取得使用者的付款方式
     */
    @Expose
    @SerializedName("paymentType")
    protected String userPaymentType;

    /**
     * 錢包餘額
     */
    @Expose
    @SerializedName("walletBalance")
    protected int walletBalance;

    /**
     * wemoCredit 餘額
     */
    @Expose
    @SerializedName("wemoCreditBalance")
    protected int wemoCreditBalance;

    /**
     * 取得電子錢包交易列表
     */
    @Expose
    @SerializedName("events")
    protected List<WalletEvent> walletEvents = new ArrayList<>();

    /**
     * 取得未付款帳單的列表
     */
    @Expose
    @SerializedName("unpaidOrders")
    protected List<UnpaidOrder> unpaidOrders = new ArrayList<>();

    // =============================================================================================
    //  Getter
    // =============================================================================================

    public String getBankTrustCardNo() {
        return bankTrustCardNo;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    // =============================================================================================
    //  Getter and setter
    // =============================================================================================

    public String getStringUserPaymentType() { return this.userPaymentType;}
    /**
     * Pairs with getStringUserPaymentType; both use the userPaymentType field, which Gson fills
     * from the JSON key paymentType rather than from the field's own name.
     */
    public void setUserPaymentType(String userPaymentType) {
        this.userPaymentType = userPaymentType;
    }

    /**
     * Balances are primitive ints, so an absent key reads as 0, which looks the same as a real
     * zero balance.
     */
    public int getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * Returns the live list, not a copy; it starts empty and stays so if the events key is absent,
     * but becomes null if the JSON gives null or a caller passes null to the setter.
     */
    public List<WalletEvent> getWalletEvents() {
        return walletEvents;
    }

    public void setWalletEvents(List<WalletEvent> walletEvents) {
        this.walletEvents = walletEvents;
    }

    public int getWemoCreditBalance() {
        return this.wemoCreditBalance;
    }

    // =============================================================================================
    //  Setter
    // =============================================================================================

    public void setBankTrustCardNo(String bankTrustCardNo) {
        this.bankTrustCardNo = bankTrustCardNo;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getUnpaidOrders.
     */
    public void setUnpaidOrders(List<UnpaidOrder> unpaidOrders) {
        this.unpaidOrders = unpaidOrders;
    }

    /**
     * Like walletBalance, this second balance is a plain int with no range check, so a negative
     * value is stored as given.
     */
    public void setWemoCreditBalance(int wemoCreditBalance) {this.wemoCreditBalance = wemoCreditBalance;}

    // =============================================================================================
    //  Getter
    // =============================================================================================

    public List<UnpaidOrder> getUnpaidOrders() {
        return unpaidOrders;
    }
}
