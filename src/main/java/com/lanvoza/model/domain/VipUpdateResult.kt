/*
 * Wraps a single VipSubscription, read from the JSON key subscription, and parcels it by
 * delegating to that class.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class VipUpdateResult(
    @field:[Expose SerializedName("subscription")]
    val subscription: VipSubscription
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VipUpdateResult> = object : Parcelable.Creator<VipUpdateResult> {
            override fun createFromParcel(source: Parcel): VipUpdateResult {
                // No length or null marker is written, so this reads the subscription fields
                // straight from the current parcel position, matching writeToParcel below.
                return VipUpdateResult(VipSubscription.CREATOR.createFromParcel(source))
            }
            override fun newArray(size: Int): Array<VipUpdateResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        subscription.writeToParcel(dest, flags)
    }
}
