/*
 * Makes the information post usable as a list item keyed by its id, maps its category string to a
 * NotificationCategory, and moves it across a Parcel. writeToParcel, the Parcel constructor and
 * readFromParcel share one order of twelve fields. It runs six strings, the begin time, the icon
 * URL string and the read time, then the nested ticket, template and share link Parcelables. Any
 * new field must go at the same position in all three.
 */
package com.lanvoza.model.domain;

import app.ui.ListItem;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._InformationPost;

import java.time.ZonedDateTime;

import org.jetbrains.annotations.NotNull;

import app.notificationcenter.NotificationCategory;

public class InformationPost extends _InformationPost implements Parcelable, ListItem {

    /**
     * The post id serves as the row's identity in lists.
     */
    @NotNull
    @Override
    public String getListItemId() {
        return id;
    }

    public InformationPost() {}

    /**
     * Passes the raw category string to NotificationCategory.lookUp.
     */
    public NotificationCategory getNotificationType() {
        return NotificationCategory.lookUp(category);
    }

    /**
     * Refills an existing instance instead of building a new one, and must stay in step with the
     * Parcel constructor below.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        body = in.readString();
        category = in.readString();
        html = in.readString();
        // Times travel as Serializable, so the cast assumes this slot holds a ZonedDateTime or
        // null.
        beginAt = (ZonedDateTime) in.readSerializable();
        iconUrl = in.readString();
        readAt = (ZonedDateTime) in.readSerializable();
        ticket = in.readParcelable(Ticket.class.getClassLoader());
        template = in.readParcelable(InformationPostTemplate.class.getClassLoader());
        shareLink = in.readParcelable(ShareLink.class.getClassLoader());
    }

    /*Parcelable*/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(body);
        dest.writeString(category);
        dest.writeString(html);
        dest.writeSerializable(beginAt);
        dest.writeString(iconUrl);
        dest.writeSerializable(readAt);
        dest.writeParcelable(ticket, flags);
        dest.writeParcelable(template, flags);
        dest.writeParcelable(shareLink, flags);
    }

    public InformationPost(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        body = in.readString();
        category = in.readString();
        html = in.readString();
        beginAt = (ZonedDateTime) in.readSerializable();
        iconUrl = in.readString();
        readAt = (ZonedDateTime) in.readSerializable();
        // Each nested object is read with its own class's loader, so the Parcel can find that
        // type's CREATOR.
        ticket = in.readParcelable(Ticket.class.getClassLoader());
        template = in.readParcelable(InformationPostTemplate.class.getClassLoader());
        shareLink = in.readParcelable(ShareLink.class.getClassLoader());
    }

    public static final Creator<InformationPost> CREATOR = new Creator<InformationPost>() {
        @Override
        public InformationPost createFromParcel(Parcel in) {
            return new InformationPost(in);
        }

        @Override
        public InformationPost[] newArray(int size) {
            return new InformationPost[size];
        }
    };
}
