/*
 * Holds a set of transaction parameters whose JSON keys are PascalCase or upper case, unlike the
 * camelCase Java fields. The @SerializedName values, not the field names, therefore fix the wire
 * format. Every value is stored as given: the timestamp and expiry date stay strings, the amount
 * is an int, and nothing formats, validates or computes checkValue. Getters and setters map one to
 * one onto the fields, with the CVS accessors spelled in upper case to match their key.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _TransactionParams {
    @Expose @SerializedName("MerchantID")
    protected String merchantID;

    @Expose @SerializedName("RespondType")
    protected String respondType;

    /**
     * Kept as a String, so whatever format the receiver expects must be produced by the caller
     * before calling setTimeStamp. The same holds for expireDate.
     */
    @Expose @SerializedName("TimeStamp")
    protected String timeStamp;

    @Expose @SerializedName("Version")
    protected String version;

    @Expose @SerializedName("LangType")
    protected String langType;

    @Expose @SerializedName("MerchantOrderNo")
    protected String merchantOrderNo;

    /**
     * An int, so fractional amounts cannot be represented. There is no range check, so zero or
     * negative values are stored unchanged.
     */
    @Expose @SerializedName("Amt")
    protected int amt;

    @Expose @SerializedName("ItemDesc")
    protected String itemDesc;

    /**
     * An int with no bounds check; 0 is also what a missing key yields.
     */
    @Expose @SerializedName("TradeLimit")
    protected int tradeLimit;

    @Expose @SerializedName("ExpireDate")
    protected String expireDate;

    /**
     * barcode, cvs, webAtm and vacc are plain ints with no fixed set of allowed values here. A
     * missing key reads as 0.
     */
    @Expose @SerializedName("BARCODE")
    protected int barcode;

    @Expose @SerializedName("CVS")
    protected int cvs;

    @Expose @SerializedName("WEBATM")
    protected int webAtm;

    @Expose @SerializedName("VACC")
    protected int vacc;

    @Expose @SerializedName("Email")
    protected String email;

    /**
     * Stored and returned verbatim; nothing here computes it or checks it against the other
     * fields.
     */
    @Expose @SerializedName("CheckValue")
    protected String checkValue;

    /**
     * notifyURL and customerURL are plain Strings, with no URL parsing or encoding done here.
     */
    @Expose @SerializedName("NotifyURL")
    protected String notifyURL;

    @Expose @SerializedName("CustomerURL")
    protected String customerURL;

    public int getAmt() {
        return amt;
    }

    public int getBarcode() {
        return barcode;
    }

    public int getCVS() {
        return cvs;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public String getCustomerURL() {
        return customerURL;
    }

    public String getEmail() {
        return email;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getLangType() {
        return langType;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getNotifyURL() {
        return notifyURL;
    }

    public String getRespondType() {
        return respondType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getTradeLimit() {
        return tradeLimit;
    }

    public int getVacc() {
        return vacc;
    }

    public String getVersion() {
        return version;
    }

    public int getWebAtm() {
        return webAtm;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public void setBarcode(int barcode) {
        this.barcode = barcode;
    }

    public void setCVS(int cvs) {
        this.cvs = cvs;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setCustomerURL(String customerURL) {
        this.customerURL = customerURL;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setNotifyURL(String notifyURL) {
        this.notifyURL = notifyURL;
    }

    public void setRespondType(String respondType) {
        this.respondType = respondType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTradeLimit(int tradeLimit) {
        this.tradeLimit = tradeLimit;
    }

    public void setVacc(int vacc) {
        this.vacc = vacc;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWebAtm(int webAtm) {
        this.webAtm = webAtm;
    }
}
