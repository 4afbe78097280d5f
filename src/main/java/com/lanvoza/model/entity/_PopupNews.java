/*
 * Describes a pop-up announcement: a title, a link, a display window from beginAt to endAt and a
 * repeat mode, each exposed through plain accessors.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.NewsRepeat;

import java.time.ZonedDateTime;

public class _PopupNews {

    /**
     * 取得公告標題
     */
    @Expose
    @SerializedName("title")
    protected String title;

    /**
     * 取得公告連結網址
     */
    @Expose
    @SerializedName("webUrl")
    protected String webUrl;

    /**
     * 取得顯示公告的開始時間
     */
    @Expose
    @SerializedName("beginAt")
    protected ZonedDateTime beginAt;

    /**
     * 取得顯示公告的結束時間
     */
    @Expose
    @SerializedName("endAt")
    protected ZonedDateTime endAt;

    /**
     * 取得公告的顯示模式
     */
    @Expose
    @SerializedName("repeatMode")
    protected NewsRepeat repeatMode;

    /**
     * An explicit no-argument constructor, which Gson can use to create the instance before
     * filling fields; fields missing from the JSON then stay null.
     */
    public _PopupNews() {}

    // Setter/Getter ===============================================================================

    public ZonedDateTime getBeginAt() {
        return beginAt;
    }

    public ZonedDateTime getEndAt() {
        return endAt;
    }

    public NewsRepeat getRepeatMode() {
        return repeatMode;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Neither end of the display window is checked here; beginAt may be null, later than endAt or
     * equal to it, and callers deciding whether to show the notice must handle each case.
     */
    public void setBeginAt(ZonedDateTime beginAt) {
        this.beginAt = beginAt;
    }

    public void setEndAt(ZonedDateTime endAt) {
        this.endAt = endAt;
    }

    public void setRepeatMode(NewsRepeat repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
