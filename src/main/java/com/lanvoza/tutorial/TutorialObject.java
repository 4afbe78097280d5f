/*
 * Carries what the tutorial screens need: resource ids and HTML flags for the start, end and
 * exit-dialog text, a text field and whether the contact page opens at the end. It travels between
 * activities as a Parcelable, with writeToParcel and the Parcel constructor handling the fields in
 * one fixed order.
 */
package com.lanvoza.tutorial;

import android.os.Parcel;
import android.os.Parcelable;

public class TutorialObject implements Parcelable {

    public String text;

    /**
     * -1 means no resource; the screens check for -1 only on dialogTextResId, while the start and
     * end ids are used as they are.
     */
    int startTextResId = -1;
    int endTextResId = -1;
    public int dialogTextResId = -1;
    boolean startTextIsHtml;
    boolean endTextIsHtml;
    public boolean dialogTextIsHtml;

    public boolean openContactUs;

    public TutorialObject() {
    }

    /**
     * Id and HTML flag are set together so the flag always describes the current text.
     */
    public final void setStartText(int startTextResId, boolean isHtml) {
        this.startTextResId = startTextResId;
        this.startTextIsHtml = isHtml;
    }

    public final void setEndText(int endTextResId, boolean isHtml) {
        this.endTextResId = endTextResId;
        this.endTextIsHtml = isHtml;
    }

    public final String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.startTextResId);
        dest.writeInt(this.endTextResId);
        dest.writeInt(this.dialogTextResId);
        // Each boolean is written as the byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.startTextIsHtml ? (byte) 1 : (byte) 0);
        dest.writeByte(this.endTextIsHtml ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialogTextIsHtml ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openContactUs ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow the exact order of writeToParcel; a new field has to go in at the same
     * position in both, or every later value is read from the wrong slot.
     */
    protected TutorialObject(Parcel in) {
        this.text = in.readString();
        this.startTextResId = in.readInt();
        this.endTextResId = in.readInt();
        this.dialogTextResId = in.readInt();
        this.startTextIsHtml = in.readByte() != 0;
        this.endTextIsHtml = in.readByte() != 0;
        this.dialogTextIsHtml = in.readByte() != 0;
        this.openContactUs = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TutorialObject> CREATOR = new Parcelable.Creator<TutorialObject>() {
        @Override
        public TutorialObject createFromParcel(Parcel source) {
            return new TutorialObject(source);
        }

        @Override
        public TutorialObject[] newArray(int size) {
            return new TutorialObject[size];
        }
    };
}
