/*
 * Holds an invoice entry's id, content, integer type and chosen flag, mapped from JSON keys of the
 * same names.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _Invoice {
    @Expose
    @SerializedName("content")
    protected String content;

    @Expose
    @SerializedName("id")
    protected String id;

    /**
     * The accessors are isChosen and setIsChosen; Gson binds by the field and its annotation, not
     * by these method names, so renaming them does not affect parsing.
     */
    @Expose
    @SerializedName("isChosen")
    protected boolean isChosen;

    @Expose
    @SerializedName("type")
    protected int type;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsChosen(boolean chosen) {
        isChosen = chosen;
    }

    public void setType(int type) {
        this.type = type;
    }
}
