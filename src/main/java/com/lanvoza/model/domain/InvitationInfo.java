/*
 * Parcelable invitation entity holding four ints and one string. They are written and read in the
 * order invitedFriends, creditFeedback, invitationCode, discountContent, discountQuantity.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._InvitationInfo;

public class InvitationInfo extends _InvitationInfo implements Parcelable {

  public InvitationInfo() {
  }

  /**
   * Refills an existing instance; it must stay in step with writeToParcel and the Parcel
   * constructor.
   */
  public void readFromParcel(Parcel in) {
    invitedFriends = in.readInt();
    creditFeedback = in.readInt();
    invitationCode = in.readString();
    discountContent = in.readInt();
    discountQuantity = in.readInt();
  }

  /*Parcelable*/
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(invitedFriends);
    dest.writeInt(creditFeedback);
    // The string sits third, between the ints. Moving it on only one side would make the reader
    // take int data as a string.
    dest.writeString(invitationCode);
    dest.writeInt(discountContent);
    dest.writeInt(discountQuantity);
  }

  public InvitationInfo(Parcel in) {
    invitedFriends = in.readInt();
    creditFeedback = in.readInt();
    invitationCode = in.readString();
    discountContent = in.readInt();
    discountQuantity = in.readInt();
  }

  public static final Creator<InvitationInfo> CREATOR = new Creator<InvitationInfo>() {
    @Override
    public InvitationInfo createFromParcel(Parcel in) {
      return new InvitationInfo(in);
    }

    @Override
    public InvitationInfo[] newArray(int size) {
      return new InvitationInfo[size];
    }
  };
}
