/*
 * Holds a special event read from JSON with two time windows: startAt to endAt paired with url,
 * and menuEventStartAt to menuEventEndAt paired with menuEventUrl, plus a repeat mode. Every field
 * is returned and replaced as stored, with no checks on order or overlap.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.NewsRepeat;

import java.time.ZonedDateTime;

public class _SpecialEvent {

    @SerializedName("endAt") @Expose
    protected ZonedDateTime endAt;

    /**
     * The menu window is kept separate from startAt and endAt, so the two can differ; nothing here
     * ties one to the other.
     */
    @SerializedName("menuEventEndAt") @Expose
    protected ZonedDateTime menuEventEndAt;

    @SerializedName("menuEventStartAt") @Expose
    protected ZonedDateTime menuEventStartAt;

    @SerializedName("menuEventUrl") @Expose
    protected String menuEventUrl;

    /**
     * Typed as NewsRepeat, so Gson converts the repeatMode value into that type; it stays null
     * when the key is absent.
     */
    @SerializedName("repeatMode") @Expose
    protected NewsRepeat repeatMode;

    @SerializedName("startAt") @Expose
    protected ZonedDateTime startAt;

    @SerializedName("url") @Expose
    protected String url;

    public ZonedDateTime getEndAt() {
        return endAt;
    }

    public ZonedDateTime getMenuEventEndAt() {
        return menuEventEndAt;
    }

    public ZonedDateTime getMenuEventStartAt() {
        return menuEventStartAt;
    }

    public String getMenuEventUrl() {
        return menuEventUrl;
    }

    public NewsRepeat getRepeatMode() {
        return repeatMode;
    }

    public ZonedDateTime getStartAt() {
        return startAt;
    }

    public String getUrl() {
        return url;
    }

    public void setEndAt(ZonedDateTime endAt) {
        this.endAt = endAt;
    }

    public void setMenuEventEndAt(ZonedDateTime menuEventEndAt) {
        this.menuEventEndAt = menuEventEndAt;
    }

    public void setMenuEventStartAt(ZonedDateTime menuEventStartAt) {
        this.menuEventStartAt = menuEventStartAt;
    }

    public void setMenuEventUrl(String menuEventUrl) {
        this.menuEventUrl = menuEventUrl;
    }

    public void setRepeatMode(NewsRepeat repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setStartAt(ZonedDateTime startAt) {
        this.startAt = startAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
