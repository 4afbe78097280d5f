/*
 * Groups two lists of words, stored under the JSON keys zh and en; the getters return the live
 * lists and the setters replace them outright.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class _GameContentLanguageWord {
    /**
     * Both lists start empty, so a payload that omits a key still yields an empty list rather than
     * null.
     */
    @Expose
    @SerializedName("zh")
    protected List<String> zhWords = new ArrayList<>();

    @Expose
    @SerializedName("en")
    protected List<String> enWords = new ArrayList<>();

    public List<String> getEnWords() {
        return enWords;
    }

    public List<String> getZhWords() {
        return zhWords;
    }

    public void setEnWords(List<String> enWords) {
        this.enWords = enWords;
    }

    public void setZhWords(List<String> zhWords) {
        this.zhWords = zhWords;
    }
}
