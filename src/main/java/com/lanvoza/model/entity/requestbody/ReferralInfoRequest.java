/*
 * Holds a single code string, set once in the constructor and written to JSON as "code". It can be
 * read back but not changed.
 */
package com.lanvoza.model.entity.requestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralInfoRequest {

    @Expose
    @SerializedName("code")
    private String code;

    public ReferralInfoRequest(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
