/*
 * Holds a token and a URL string returned together, which Gson maps to the keys token and url; the
 * accessors pass both through unchanged.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of SSO as the server sends them.
 */
public class _SSO {

    @Expose
    @SerializedName("token")
    protected String token;

    @Expose
    @SerializedName("url")
    protected String url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
