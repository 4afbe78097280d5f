/*
 * Holds the outcome of a time-plan purchase (name, price and end time) as a Parcelable so it can
 * travel in a Bundle or Intent. writeToParcel and CREATOR must keep the same field order, or
 * reading shifts every later field.
 */
package com.lanvoza.storedetails

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class TimePlanPurchaseResult(
    val name: String,
    val price: Int,
    val useEndAt: ZonedDateTime
) : Parcelable {

    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeInt(price)
            // ZonedDateTime has no dedicated Parcel writer, so it goes through Java serialization.
            writeSerializable(useEndAt)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimePlanPurchaseResult> = object : Parcelable.Creator<TimePlanPurchaseResult> {
            // Reads name, price, useEndAt in the order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel) = TimePlanPurchaseResult(
                source.readString().orEmpty(),
                source.readInt(),
                source.readSerializable() as ZonedDateTime,
            )

            // Creates an empty array of the given size for Parcelable array reading.
            override fun newArray(size: Int) = arrayOfNulls<TimePlanPurchaseResult>(size)
        }
    }
}
