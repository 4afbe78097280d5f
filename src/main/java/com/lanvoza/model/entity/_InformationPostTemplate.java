/*
 * Holds a template's cover image URL and ratio plus two lists of domain objects, TemplateContent
 * and ButtonSetting, each mapped from its JSON key. The accessors pass values and list references
 * through unchanged.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.ButtonSetting;
import com.lanvoza.model.domain.TemplateContent;

import java.util.ArrayList;
import java.util.List;

public class _InformationPostTemplate {
    /**
     * A primitive double, so a missing coverImageRatio reads as 0.0, and any code that divides or
     * scales by it must handle that zero.
     */
    @Expose
    @SerializedName("coverImageRatio")
    protected double coverImageRatio;

    @Expose
    @SerializedName("coverImageUrl")
    protected String coverImageUrl;

    /**
     * The lists start empty, so omitted keys read as empty lists rather than null.
     */
    @Expose
    @SerializedName("content")
    protected List<TemplateContent> content = new ArrayList<>();

    @Expose
    @SerializedName("buttonSetting")
    protected List<ButtonSetting> buttonSetting = new ArrayList<>();

    public List<ButtonSetting> getButtonSetting() {
        return buttonSetting;
    }

    public List<TemplateContent> getContent() {
        return content;
    }

    public double getCoverImageRatio() {
        return coverImageRatio;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setButtonSetting(List<ButtonSetting> buttonSetting) {
        this.buttonSetting = buttonSetting;
    }

    public void setContent(List<TemplateContent> content) {
        this.content = content;
    }

    public void setCoverImageRatio(double coverImageRatio) {
        this.coverImageRatio = coverImageRatio;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
