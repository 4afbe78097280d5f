package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

import com.lanvoza.model.domain.NewsRepeat;

import j$.time.ZonedDateTime;

/**
 * Holds two separate time windows: startAt to endAt, and menuEventStartAt to menuEventEndAt. Each
 * window has its own url, and nothing here ties one window to the other.
 */
public class _SpecialEvent {

    /**
     * Neither window is checked for start preceding end, and any of the times may be null.
     */
    @c_2("endAt") @a_2
    protected ZonedDateTime endAt;

    @c_2("menuEventEndAt") @a_2
    protected ZonedDateTime menuEventEndAt;

    @c_2("menuEventStartAt") @a_2
    protected ZonedDateTime menuEventStartAt;

    @c_2("menuEventUrl") @a_2
    protected String menuEventUrl;

    /**
     * Reuses the NewsRepeat type and stays null if never set.
     */
    @c_2("repeatMode") @a_2
    protected NewsRepeat repeatMode;

    @c_2("startAt") @a_2
    protected ZonedDateTime startAt;

    @c_2("url") @a_2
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
