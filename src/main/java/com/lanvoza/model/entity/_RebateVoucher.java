/*
 * Groups rebate vouchers of one kind: a title, expiry and use times, an amount, a quantity and the
 * list of voucher ids.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

public class _RebateVoucher {

    /**
     * 取得抵免款種類
     */
    @Expose
    @SerializedName("title")
    protected String title;

    /**
     * 取得抵免款到期時間
     */
    @Expose
    @SerializedName("expiredAt")
    protected ZonedDateTime expiredAt;

    /**
     * 取得抵免款使用時間
     */
    @Expose
    @SerializedName("usedAt")
    protected ZonedDateTime usedAt;

    /** 取得抵免款金額 */
    @Expose
    @SerializedName("amount")
    protected int amount;

    /** 取得抵免款張數 */
    @Expose
    @SerializedName("quantity")
    protected int quantity;

    /**
     * 取得抵免款的 ID 清單
     */
    @Expose
    @SerializedName("ids")
    protected List<String> voucherIds = new ArrayList<>();

    /**
     * Kept as an int; 0 when the key is absent.
     */
    public int getAmount() {
        return amount;
    }
    /** 抵免款到期時間 */
    public ZonedDateTime getExpiredAt() {
        return expiredAt;
    }

    /**
     * Stored separately from voucherIds; nothing here keeps quantity equal to voucherIds.size(),
     * so a caller needing the number of ids should read the list.
     */
    public int getQuantity() {
        return quantity;
    }

    /** 取得抵免款種類 */
    public String getTitle() {
        return title;
    }

    /** 取得抵免款使用時間 */
    public ZonedDateTime getUsedAt() {
        // Null when the key is absent; like expiredAt, it needs a ZonedDateTime adapter on the
        // Gson instance.
        return usedAt;
    }

    /**
     * Returns the live list, empty by default; setVoucherIds replaces it by reference and may set
     * it to null.
     */
    public List<String> getVoucherIds() {
        return voucherIds;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExpiredAt(ZonedDateTime expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsedAt(ZonedDateTime usedAt) {
        this.usedAt = usedAt;
    }

    public void setVoucherIds(List<String> voucherIds) {
        this.voucherIds = voucherIds;
    }
}
