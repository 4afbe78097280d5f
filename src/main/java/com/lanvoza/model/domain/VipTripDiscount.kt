/*
 * Describes a VIP trip discount tier as a threshold plus a discount multiplier, parcelled as one
 * int and then one float. formattedDiscount turns the multiplier into a whole number for display.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class VipTripDiscount(
        @field:[Expose SerializedName("threshold")]
        val threshold: Int,
        @field:[Expose SerializedName("discount")]
        val discount: Float
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VipTripDiscount> = object : Parcelable.Creator<VipTripDiscount> {
            override fun createFromParcel(source: Parcel): VipTripDiscount {
                return VipTripDiscount(
                        source.readInt(),
                        source.readFloat()
                )
            }
            override fun newArray(size: Int): Array<VipTripDiscount?> {
                return arrayOfNulls(size)
            }
        }
    }

    val formattedDiscount: Int
        get() {
            // toInt truncates rather than rounds, so a product such as 84.9 becomes 84.
            val discountInPercent = (discount * 100).toInt()
            // Only the language code is compared, so every Chinese region takes the first branch.
            // Elsewhere the value shown is the percent taken off.
            return if (Locale.getDefault().language == Locale.CHINESE.language) {
                // ex:
                // 0.8 => 80 => 8
                // 0.85 => 85 => 85
                discountInPercent.takeIf { it % 10 != 0 } ?: (discountInPercent / 10)
            } else {
                // 90 => 10
                // 80 => 20
                100 - discountInPercent
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(threshold)
        dest.writeFloat(discount)
    }
}
