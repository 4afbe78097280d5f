/*
 * Extends the popup news entity with client-side state and makes it Parcelable. That state is a
 * local file Uri, a last-modified time and a display priority. isHigherPriority compares two
 * popups by priority. The Parcel constructor reads back the seven values writeToParcel writes, in
 * the same order.
 */
package com.lanvoza.model.domain;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.lanvoza.model.entity._PopupNews;

import java.time.ZonedDateTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PopupNews extends _PopupNews implements Parcelable {

    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_MEDIUM = 1;
    public static final int PRIORITY_HIGH = 2;

    /**
     * Source-retention IntDef: lint checks annotated ints against the three priority constants at
     * compile time. Nothing enforces the range at run time, and setPriority accepts any int.
     */
    @IntDef({PRIORITY_LOW, PRIORITY_MEDIUM, PRIORITY_HIGH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogPriority {
    }

    private Uri popupNewsFileUri;
    private long lastModified;
    /**
     * A new popup has PRIORITY_LOW (0) until setPriority is called.
     */
    private int priority = PRIORITY_LOW;

    public PopupNews() {
    }

    public boolean isHigherPriority(PopupNews other) {
        // Strict comparison: HIGH (2) against MEDIUM (1) returns true, but two MEDIUM popups
        // return false, so a tie never counts as higher. The other popup must be non-null.
        return this.priority > other.getPriority();
    }

    public String getWebLastPathSegment() {
        // Uri.parse does not validate its input; for a webUrl whose path ends in /news/summer this
        // returns "summer".
        return Uri.parse(webUrl).getLastPathSegment();
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setPopupNewsFileUri(Uri popupNewsFileUri) {
        this.popupNewsFileUri = popupNewsFileUri;
    }

    public Uri getPopupNewsFileUri() {
        return popupNewsFileUri;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    ////
    // Parcelable interface
    ////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Priority goes first and the inherited fields follow the local ones; the Parcel
        // constructor reads in this same order.
        dest.writeInt(this.priority);
        dest.writeParcelable(this.popupNewsFileUri, flags);
        dest.writeLong(this.lastModified);
        dest.writeString(this.webUrl);
        dest.writeSerializable(this.beginAt);
        dest.writeSerializable(this.endAt);

        // The enum is sent by its ordinal, with -1 standing for null. The reader indexes
        // NewsRepeat.values(), so the constants' order must match on both sides.
        int tmpPredefinedModeForNews = this.repeatMode == null ? -1 : this.repeatMode.ordinal();
        dest.writeInt(tmpPredefinedModeForNews);
    }

    public PopupNews(Parcel in) {
        this.priority = in.readInt();
        this.popupNewsFileUri = in.readParcelable(Uri.class.getClassLoader());
        this.lastModified = in.readLong();
        this.webUrl = in.readString();
        this.beginAt = (ZonedDateTime) in.readSerializable();
        this.endAt = (ZonedDateTime) in.readSerializable();

        int tmpPredefinedModeForNews = in.readInt();
        this.repeatMode = tmpPredefinedModeForNews == -1 ? null : NewsRepeat.values()[tmpPredefinedModeForNews];
    }

    public static final Creator<PopupNews> CREATOR = new Creator<PopupNews>() {
        @Override
        public PopupNews createFromParcel(Parcel source) {
            return new PopupNews(source);
        }

        @Override
        public PopupNews[] newArray(int size) {
            return new PopupNews[size];
        }
    };
}
