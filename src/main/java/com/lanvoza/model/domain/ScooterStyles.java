/*
 * Parcelable style data for a scooter that also implements PinImageInfo, supplying the pin image
 * URL, the pin colour and a banner image from the inherited entity fields. A cached file Uri is
 * the one field this class owns: setFileUri stores it and getCacheFileUri returns it.
 * writeToParcel puts that Uri first, then id, pin image, cover images and pin colour, and the
 * Parcel constructor reads them back in that exact order.
 */
package com.lanvoza.model.domain;

import scooter.map.PinImageInfo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ScooterStyles;

import android.graphics.Color;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScooterStyles extends _ScooterStyles implements Parcelable, PinImageInfo {

    private Uri fileUri;

    public ScooterStyles() {

    }

    private Uri getFileUri() {
        return this.fileUri;
    }

    @NotNull
    public String getBannerImageUrl() {
        // Returns the first cover image, or an empty string when the list is null or empty, so the
        // @NotNull promise holds.
        return this.coverImages != null && !this.coverImages.isEmpty() ? this.coverImages.get(0) : "";
    }

    @Override
    public Uri getCacheFileUri() {
        return this.getFileUri();
    }

    @Override
    public Integer getCustomSmallBaseDrawable() {
        return -1;
    }

    @Override
    @NotNull
    public String getPinColorHexString() {
        return this.pinHex;
    }

    @Override
    public int getPinColorInt() {
        // Color.parseColor accepts forms such as "#FF0000", which gives 0xFFFF0000, and throws
        // IllegalArgumentException for a string it does not recognise.
        return Color.parseColor(this.pinHex);
    }

    public String getPinImageTitle() {
        // Takes the last path segment of the pin image URL, so "/pins/red.png" gives "red.png".
        return Uri.parse(this.pinImage).getLastPathSegment();
    }

    @Override
    @NotNull
    public String getPinImageUrl() {
        return this.getPinImage();
    }

    @Override
    public boolean ignoreBatteryLevelIndicator() {
        return false;
    }

    public void setFileUri(Uri uri) {
        this.fileUri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.fileUri, flags);
        dest.writeString(this.id);
        dest.writeString(this.pinImage);
        dest.writeStringList(this.coverImages);
        dest.writeString(this.pinHex);
    }

    public ScooterStyles(Parcel in) {
        this.fileUri = in.readParcelable(Uri.class.getClassLoader());
        this.id = in.readString();
        this.pinImage = in.readString();
        this.coverImages = in.createStringArrayList();
        this.pinHex = in.readString();
    }

    public static final Creator<ScooterStyles> CREATOR = new Creator<ScooterStyles>() {
        @Override
        public ScooterStyles createFromParcel(Parcel source) {
            return new ScooterStyles(source);
        }

        @Override
        public ScooterStyles[] newArray(int size) {
            return new ScooterStyles[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
