/*
 * Holds a title and a body string, which Gson maps to the keys title and body; the getters return
 * them exactly as stored.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of TemplateContent as the server sends them.
 */
public class _TemplateContent {

    @Expose
    @SerializedName("title")
    protected String title;

    @Expose
    @SerializedName("body")
    protected String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
