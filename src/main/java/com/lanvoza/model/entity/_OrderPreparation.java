/*
 * Holds a link, a payment URL, a type string and a TransactionParams domain object, all mapped
 * from JSON.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.TransactionParams;

public class _OrderPreparation {
    /**
     * Every field is a reference, so each reads null when its key is absent.
     */
    @Expose
    @SerializedName("link")
    protected String link;

    /**
     * The JSON key is params while the accessors are getTransactionParams and
     * setTransactionParams; Gson matches on the annotation string only.
     */
    @Expose
    @SerializedName("params")
    protected TransactionParams params;

    @Expose
    @SerializedName("payUrl")
    protected String payUrl;

    @Expose
    @SerializedName("type")
    protected String type;

    public String getLink() {
        return link;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public TransactionParams getTransactionParams() {
        return params;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setTransactionParams(TransactionParams params) {
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }
}
