/*
 * Parcelable state that carries the isPaidByLinePay flag and its transaction; CREATOR delegates
 * reading to CallbackStateCreator selector 0.
 */
package com.lanvoza.notificationcenter

import android.os.Parcel
import android.os.Parcelable

import com.lanvoza.model.domain.Transaction

import app.notificationcenter.CallbackStateCreator

data class LinePayCallbackState(
    val isPaidByLinePay: Boolean,
    val transaction: Transaction
) : Parcelable {
  companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST") val CREATOR = CallbackStateCreator(0) as Parcelable.Creator<LinePayCallbackState>
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The flag is written as 1 or 0 before the transaction, so a reader must consume the int
    // first.
    dest.writeInt(if (isPaidByLinePay) 1 else 0)
    dest.writeParcelable(transaction, flags)
  }
}
