/*
 * Wraps the OS end-of-life entity with checks against the current device and clock, plus Parcel
 * support. One check compares minimumOsVersion with the running SDK level. Two others compare the
 * announcement and end-of-life times with now through DateTimeUtils. Two static helpers give paths
 * to local asset pages. writeToParcel and the Parcel constructor share one field order: minimum
 * version, two URL strings, then three serialized ZonedDateTime values.
 */
package com.lanvoza.model.domain;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._EolInfo;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

public class EolInfo extends _EolInfo implements Parcelable {

    /**
     * True while the current moment lies between the announcement start and end times, as
     * DateTimeUtils.isWithinRange judges it.
     */
    public boolean isInAnnouncePeriod() {
        return DateTimeUtils.isWithinRange(announceStartTime, announceEndTime);
    }

    /**
     * Compares the running device's SDK_INT with minimumOsVersion; for example, 29 against a
     * minimum of 26 gives true.
     */
    public boolean isOsVersionFresh() {
        return Build.VERSION.SDK_INT >= minimumOsVersion;
    }

    /**
     * True once eolStartTime lies in the past.
     */
    public boolean isOsEndOfSupport() {
        return DateTimeUtils.isBeforeNow(eolStartTime);
    }

    /**
     * Returns an android_asset URL for a page bundled in the app's assets, which a WebView can
     * load directly.
     */
    public static String getLocalOSDeprecationPage() {
        return "file:///android_asset/osversion_deprecate_20200423.html";
    }

    public static String getLocalOSEndOfSupportPage() {
        return "file:///android_asset/osversion_end_of_life_20200423.html";
    }

    /* _______________ Parcelable ______________________ */
    public EolInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minimumOsVersion);
        dest.writeString(announceUrl);
        dest.writeString(eolUrl);
        dest.writeSerializable(announceStartTime);
        dest.writeSerializable(announceEndTime);
        dest.writeSerializable(eolStartTime);
    }

    /**
     * Reads in writeToParcel's order. The casts to ZonedDateTime rely on those slots holding the
     * serialized time values written there.
     */
    public EolInfo(Parcel in) {

        minimumOsVersion = in.readInt();
        announceUrl = in.readString();
        eolUrl = in.readString();

        announceStartTime = (ZonedDateTime) in.readSerializable();
        announceEndTime = (ZonedDateTime) in.readSerializable();
        eolStartTime = (ZonedDateTime) in.readSerializable();
    }

    public static final Creator<EolInfo> CREATOR = new Creator<EolInfo>() {
        @Override
        public EolInfo createFromParcel(Parcel in) {
            return new EolInfo(in);
        }

        @Override
        public EolInfo[] newArray(int size) {
            return new EolInfo[size];
        }
    };
}
