/*
 * Parcelable form of the hole entity: writes its name and then its geometries object, and reads
 * them back in that order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Hole;

public class Hole extends _Hole implements Parcelable {

  public Hole() {
  }

  /*Parcelable*/
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeParcelable(geometries, flags);
  }

  public Hole(Parcel in) {
    name = in.readString();
    // Passing Geometry's class loader lets the Parcel create the nested Parcelable that
    // writeToParcel wrote.
    geometries = in.readParcelable(Geometry.class.getClassLoader());
  }

  public static final Creator<Hole> CREATOR = new Creator<Hole>() {
    @Override
    public Hole createFromParcel(Parcel in) {
      return new Hole(in);
    }

    @Override
    public Hole[] newArray(int size) {
      return new Hole[size];
    }
  };
}
