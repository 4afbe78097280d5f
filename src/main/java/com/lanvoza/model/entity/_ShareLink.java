/*
 * Holds a URL and a content string for sharing, which Gson reads or writes under the keys url and
 * content with no checks on either.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of ShareLink as the server sends them.
 */
public class _ShareLink {

    @Expose
    @SerializedName("url")
    protected String url;

    @Expose
    @SerializedName("content")
    protected String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
