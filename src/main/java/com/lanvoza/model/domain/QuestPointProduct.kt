/*
 * Holds one product that can be bought with quest points. Gson reads it from JSON by the
 * @SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order: id, type name, two nullable ints,
 * then title.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class QuestPointProduct(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("type")
    val type: QuestPointProductType,

    @Expose
    @SerializedName("rebateVoucherAmount")
    val rebateVoucherAmount: Int?,

    @Expose
    @SerializedName("rebateVoucherQuantity")
    val rebateVoucherQuantity: Int?,

    @Expose
    @SerializedName("title")
    val title: String,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Stores the enum by its constant name. On reading, valueOf throws
        // IllegalArgumentException if the name matches no constant.
        dest.writeString(type.name)
        // Each nullable Int is written as a flag of 0 for null, or as 1 followed by the value. An
        // amount of 500 writes 1 then 500, and null writes only 0.
        if (rebateVoucherAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rebateVoucherAmount)
        }
        if (rebateVoucherQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rebateVoucherQuantity)
        }
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestPointProduct> {
            // Reads the fields in exactly the order writeToParcel wrote them. Each !! throws if a
            // string came back null.
            override fun createFromParcel(parcel: Parcel): QuestPointProduct {
                return QuestPointProduct(
                    id = parcel.readString()!!,
                    type = QuestPointProductType.valueOf(parcel.readString()!!),
                    rebateVoucherAmount = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    rebateVoucherQuantity = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    title = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<QuestPointProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
