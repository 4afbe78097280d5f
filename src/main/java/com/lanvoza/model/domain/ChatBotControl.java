/*
 * Carries chat bot settings across a Parcel: a domain URL, two flags and two icon URLs.
 * writeToParcel and the Parcel constructor, used by CREATOR, use the same field order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ChatBotControl;

@Deprecated
public class ChatBotControl extends _ChatBotControl implements Parcelable {

    public ChatBotControl() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as a single byte, 1 or 0, because the writes used here have no boolean
     * form; the reader treats any non-zero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.domainUrl);
        dest.writeByte(this.isChatBotEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
        dest.writeString(this.boyIconUrl);
        dest.writeString(this.girlIconUrl);
    }

    /**
     * The reads mirror writeToParcel one for one; the two flag bytes sit between the two groups of
     * strings.
     */
    public ChatBotControl(Parcel in) {
        this.domainUrl = in.readString();
        this.isChatBotEnable = in.readByte() != 0;
        this.isSpecial = in.readByte() != 0;
        this.boyIconUrl = in.readString();
        this.girlIconUrl = in.readString();
    }

    public static final Parcelable.Creator<ChatBotControl> CREATOR = new Parcelable.Creator<ChatBotControl>() {
        @Override
        public ChatBotControl createFromParcel(Parcel source) {
            return new ChatBotControl(source);
        }

        @Override
        public ChatBotControl[] newArray(int size) {
            return new ChatBotControl[size];
        }
    };
}
