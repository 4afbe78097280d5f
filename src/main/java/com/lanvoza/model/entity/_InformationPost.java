/*
 * Carries one post's data as mapped from JSON: several text fields, an id, an icon URL, two
 * ZonedDateTime stamps and three nested domain objects for the share link, template and ticket.
 * Every field is protected and has a matching getter and setter that store or return the value as
 * is, with no validation or copying. The @Expose marks matter when the Gson instance is built to
 * exclude fields without that annotation. Nothing in the class derives one field from another, so
 * each value is only as complete as the payload or the last setter call made it.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.InformationPostTemplate;
import com.lanvoza.model.domain.ShareLink;
import com.lanvoza.model.domain.Ticket;

import java.time.ZonedDateTime;

public class _InformationPost {
    @Expose
    @SerializedName("beginAt")
    protected ZonedDateTime beginAt;

    @Expose
    @SerializedName("body")
    protected String body;

    @Expose
    @SerializedName("category")
    protected String category;

    @Expose
    @SerializedName("description")
    protected String description;

    @Expose
    @SerializedName("html")
    protected String html;

    @Expose
    @SerializedName("iconUrl")
    protected String iconUrl;

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("readAt")
    protected ZonedDateTime readAt;

    @Expose
    @SerializedName("shareLink")
    protected ShareLink shareLink;

    @Expose
    @SerializedName("template")
    protected InformationPostTemplate template;

    @Expose
    @SerializedName("ticket")
    protected Ticket ticket;

    @Expose
    @SerializedName("title")
    protected String title;

    /**
     * The getters hand out the stored references, so a caller that changes a nested object changes
     * what this post holds.
     */
    public ZonedDateTime getBeginAt() {
        return beginAt;
    }

    public String getBody() {
        return body;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getHtml() {
        return html;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public ZonedDateTime getReadAt() {
        return readAt;
    }

    public ShareLink getShareLink() {
        return shareLink;
    }

    public InformationPostTemplate getTemplate() {
        return template;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public String getTitle() {
        return title;
    }

    public void setBeginAt(ZonedDateTime beginAt) {
        this.beginAt = beginAt;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReadAt(ZonedDateTime readAt) {
        this.readAt = readAt;
    }

    public void setShareLink(ShareLink shareLink) {
        this.shareLink = shareLink;
    }

    public void setTemplate(InformationPostTemplate template) {
        this.template = template;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
