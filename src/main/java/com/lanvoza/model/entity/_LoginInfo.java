/*
 * Carries the pair of token strings from a login response, which Gson maps to the JSON keys
 * accessToken and refreshToken; the setters store any value, null included, without checks.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of LoginInfo as the server sends them.
 */
public class _LoginInfo {

    @Expose
    @SerializedName("accessToken")
    protected String accessToken;

    @Expose
    @SerializedName("refreshToken")
    protected String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
