/*
 * Holds app configuration, carries it across Parcels and decides whether three feature configs
 * apply to this build. Each check splits the config's after-version string on dots, turns the
 * first three parts into one number through generateVersionCode, and compares that number with the
 * fixed build code 6340000. Parceling writes two strings and then five nested Parcelables in a
 * fixed order. The Parcel constructor, used by CREATOR, and readFromParcel both read them back in
 * that order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._AppConfig;
import com.lanvoza.model.entity._RewardCampaignConfig;
import com.lanvoza.model.entity._ScooterNotifySetting;
import com.lanvoza.model.entity._WeMoProtectionConfig;

public class AppConfig extends _AppConfig implements Parcelable {

    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    public AppConfig() {
    }

    /**
     * Returns false when there is no config or the version is empty; otherwise both the flag and
     * the version must pass. For example, "6.34.0" gives 6340000 and passes, while "6.35.0" gives
     * 6350000 and fails. A version with fewer than three parts, or with a part that is not a
     * number, throws instead of returning false.
     */
    public boolean isRewardCampaignAvailable(){
        if(rewardCampaignConfig == null){
            return false;
        }

        String afterVersion = rewardCampaignConfig.getAfterVersion();
        if(afterVersion == null || afterVersion.isEmpty()){
            return false;
        }

        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character. Any parts after the third are ignored.
        String[] versionStrings = afterVersion.split("\\.");
        int afterVersionCode = generateVersionCode(
                Integer.parseInt(versionStrings[0]),
                Integer.parseInt(versionStrings[1]),
                Integer.parseInt(versionStrings[2])
        );

        // 6340000 is the version code of this build
        return rewardCampaignConfig.isAvailable() && 6340000 >= afterVersionCode;
    }

    /**
     * Only the version gate applies here, with no availability flag. The after-version string is
     * split without a null or empty check, so it must be set whenever the config is present.
     */
    public boolean isSupportedScooterNotify(){
        if(scooterNotifySetting == null){
            return false;
        }

        String[] versionStrings = scooterNotifySetting.getAfterVersion().split("\\.");
        int afterVersionCode = generateVersionCode(
                Integer.parseInt(versionStrings[0]),
                Integer.parseInt(versionStrings[1]),
                Integer.parseInt(versionStrings[2])
        );
        return 6340000 >= afterVersionCode;
    }

    /**
     * Same gate as isSupportedScooterNotify: the config must carry a three-part numeric
     * after-version, and no availability flag is consulted.
     */
    public boolean isWeMoProtectionAvailable(){
        if(weMoProtectionConfig == null){
            return false;
        }

        String[] versionStrings = weMoProtectionConfig.getAfterVersion().split("\\.");
        int afterVersionCode = generateVersionCode(
                Integer.parseInt(versionStrings[0]),
                Integer.parseInt(versionStrings[1]),
                Integer.parseInt(versionStrings[2])
        );
        return 6340000 >= afterVersionCode;
    }

    /**
     * versionCode = major ∗ 1000000 + minor ∗ 10000 + patch ∗ 100
     */
    private int generateVersionCode(int major, int minor, int patch) {
        // Example: 6.34.0 gives 6*1000000 + 34*10000 + 0*100 = 6340000. Minor and patch must stay
        // below 100 for codes to stay distinct; 1.100.0 and 2.0.0 both give 2000000.
        return major * 1000000 + minor * 10000 + patch * 100;
    }

    /**
     * Refills an existing instance in the same seven-field order as writeToParcel. Each nested
     * value is read with its own class's loader so that its CREATOR can be found.
     */
    public void readFromParcel(Parcel source) {
        this.url1 = source.readString();
        this.url2 = source.readString();
        this.chatBotControl = source.readParcelable(ChatBotControl.class.getClassLoader());
        this.rideSafetyControl = source.readParcelable(RideSafetyControl.class.getClassLoader());
        this.rewardCampaignConfig = source.readParcelable(RewardCampaignConfig.class.getClassLoader());
        this.scooterNotifySetting = source.readParcelable(ScooterNotifySetting.class.getClassLoader());
        this.weMoProtectionConfig = source.readParcelable(WeMoProtectionConfig.class.getClassLoader());
    }

    /**
     * Any change to this order has to be repeated in both readFromParcel and the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url1);
        dest.writeString(this.url2);
        dest.writeParcelable(this.chatBotControl, flags);
        dest.writeParcelable(this.rideSafetyControl, flags);
        dest.writeParcelable(this.rewardCampaignConfig, flags);
        dest.writeParcelable(this.scooterNotifySetting, flags);
        dest.writeParcelable(this.weMoProtectionConfig, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppConfig(Parcel in) {
        this.url1 = in.readString();
        this.url2 = in.readString();
        this.chatBotControl = in.readParcelable(ChatBotControl.class.getClassLoader());
        this.rideSafetyControl = in.readParcelable(RideSafetyControl.class.getClassLoader());
        this.rewardCampaignConfig = in.readParcelable(RewardCampaignConfig.class.getClassLoader());
        this.scooterNotifySetting = in.readParcelable(ScooterNotifySetting.class.getClassLoader());
        this.weMoProtectionConfig = in.readParcelable(WeMoProtectionConfig.class.getClassLoader());
    }
}
