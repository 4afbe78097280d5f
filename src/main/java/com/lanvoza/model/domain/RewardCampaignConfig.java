/*
 * Parcelable form of the reward-campaign entity, with isAvailable deciding whether the campaign is
 * switched on and inside its time window. The Parcel constructor builds a new instance, while
 * readFromParcel refills an existing one. Both read the ten fields in the order writeToParcel
 * writes them, so all three must change together.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RewardCampaignConfig;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

public class RewardCampaignConfig extends _RewardCampaignConfig implements Parcelable {

    public RewardCampaignConfig() {
    }

    public boolean isAvailable() {
        // The && short-circuits, so the date window is checked only when the campaign is enabled;
        // DateTimeUtils.isWithinRange receives beginAt and endAt as the window bounds.
        return this.isEnable() && DateTimeUtils.isWithinRange(this.beginAt, this.endAt);
    }

    public void readFromParcel(Parcel source) {
        this.key = source.readString();
        this.after = source.readString();
        this.enable = source.readByte() != 0;
        this.eventName = source.readString();
        this.leftImageUrl = source.readString();
        this.rightImageUrl = source.readString();
        this.popUpImageUrl = source.readString();
        this.popUpExceedImageUrl = source.readString();
        // The two ZonedDateTime bounds travel through Java serialization, since Parcel has no
        // writer for that type, and are cast back here.
        this.beginAt = (ZonedDateTime) source.readSerializable();
        this.endAt = (ZonedDateTime) source.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.after);
        // enable travels as a byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (this.enable ? 1 : 0));
        dest.writeString(this.eventName);
        dest.writeString(this.leftImageUrl);
        dest.writeString(this.rightImageUrl);
        dest.writeString(this.popUpImageUrl);
        dest.writeString(this.popUpExceedImageUrl);
        dest.writeSerializable(this.beginAt);
        dest.writeSerializable(this.endAt);
    }

    public RewardCampaignConfig(Parcel in) {
        this.key = in.readString();
        this.after = in.readString();
        this.enable = in.readByte() != 0;
        this.eventName = in.readString();
        this.leftImageUrl = in.readString();
        this.rightImageUrl = in.readString();
        this.popUpImageUrl = in.readString();
        this.popUpExceedImageUrl = in.readString();
        this.beginAt = (ZonedDateTime) in.readSerializable();
        this.endAt = (ZonedDateTime) in.readSerializable();
    }

    public static final Creator<RewardCampaignConfig> CREATOR = new Creator<RewardCampaignConfig>() {
        @Override
        public RewardCampaignConfig createFromParcel(Parcel source) {
            return new RewardCampaignConfig(source);
        }

        @Override
        public RewardCampaignConfig[] newArray(int size) {
            return new RewardCampaignConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
