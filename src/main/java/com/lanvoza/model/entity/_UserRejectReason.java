/*
 * Holds a rejection reason as Gson reads it from the server: a type key and a desc text, both
 * strings that stay null when the server leaves them out.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of UserRejectReason as the server sends them.
 */
public class _UserRejectReason {

    @Expose
    @SerializedName("type")
    protected String type;

    @Expose
    @SerializedName("desc")
    protected String desc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
