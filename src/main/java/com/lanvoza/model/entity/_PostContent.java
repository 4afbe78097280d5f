/*
 * Pairs a target URL with a PostData payload, read from JSON keys that start with a capital
 * letter.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.PostData;

public class _PostContent{

    /**
     * SerializedName maps the capitalised key PostUrl to this camelCase field; changing the
     * annotation value would break the match.
     */
    @Expose
    @SerializedName("PostUrl")
    protected String postUrl;

    @Expose
    @SerializedName("PostData")
    protected PostData postData;

    public PostData getPostData() {
        return postData;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostData(PostData postData) {
        this.postData = postData;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
}
