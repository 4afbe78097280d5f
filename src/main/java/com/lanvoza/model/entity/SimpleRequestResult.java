/*
 * Generic server reply holding a result string, optional paging meta and a success flag. The
 * paging getters read through meta and fall back to 0 when it is absent. isRequestSuccess decides
 * success from whichever success field is filled in.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.lanvoza.model.domain.Meta;

public class SimpleRequestResult {

    @Expose
    @SerializedName("result")
    protected String result;

    @Expose
    @SerializedName("meta")
    protected Meta meta;

    /**
     * Accepts either "isSuccess" or "IsSuccess" as the JSON key. A missing key leaves false.
     */
    @Expose
    @SerializedName(value = "isSuccess", alternate = {"IsSuccess"})
    protected boolean isSuccess;

    /**
     * Gives 0 when meta is null. getOffset and getTotalCounts follow the same rule, so a reply
     * without meta looks like an empty page.
     */
    public int getLimit() {
        if (meta != null) {
            return meta.getLimit();
        } else {
            return 0;
        }
    }

    public Meta getMeta() {
        return meta;
    }

    public int getOffset() {
        if (meta != null) {
            return meta.getOffset();
        } else {
            return 0;
        }
    }

    public String getResult() {
        return result;
    }

    public int getTotalCounts() {
        if (meta != null) {
            return meta.getTotal();
        } else {
            return 0;
        }
    }

    /**
     * A non-empty result always wins over isSuccess. For example, result "fail" with isSuccess
     * true gives false. isSuccess is used only when result is null or "".
     */
    public boolean isRequestSuccess() {
        if (!TextUtils.isEmpty(result)) {
            return result.equals("success");
        }

        return isSuccess;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
