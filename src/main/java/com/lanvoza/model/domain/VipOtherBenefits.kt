/*
 * Holds a titled benefit description that Gson fills from JSON and that can be passed through a
 * Parcel. writeToParcel writes title and then description, and CREATOR reads them back in that
 * order.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class VipOtherBenefits(
    @field:Expose
    @field:SerializedName("title")
    val title: String,

    @field:Expose
    @field:SerializedName("description")
    val description: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read order in createFromParcel must match this write order, or the title and description
     * come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipOtherBenefits> = object : Parcelable.Creator<VipOtherBenefits> {
            // The !! assumes both strings were written non-null, which the non-null constructor
            // types already ensure.
            override fun createFromParcel(parcel: Parcel): VipOtherBenefits {
                return VipOtherBenefits(
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<VipOtherBenefits?> {
                return arrayOfNulls(size)
            }
        }
    }
}
