/*
 * Adds presence checks on the covers and maps string lists, and moves both lists across a Parcel,
 * covers first.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Images;

public class Images extends _Images implements Parcelable {

  public Images() {
  }

  /**
   * Treats a null list and an empty list alike, as having no cover image.
   */
  public boolean hasCoverImage() {
    return covers != null && !covers.isEmpty();
  }

  public boolean hasMapImage() {
    return maps != null && !maps.isEmpty();
  }

  /*Parcelable*/
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(covers);
    dest.writeStringList(maps);
  }

  /**
   * Reads covers and then maps, mirroring writeToParcel. createStringArrayList gives null back
   * where a null list was written.
   */
  public Images(Parcel in) {
    covers = in.createStringArrayList();
    maps = in.createStringArrayList();
  }

  public static final Creator<Images> CREATOR = new Creator<Images>() {
    @Override
    public Images createFromParcel(Parcel in) {
      return new Images(in);
    }

    @Override
    public Images[] newArray(int size) {
      return new Images[size];
    }
  };
}
