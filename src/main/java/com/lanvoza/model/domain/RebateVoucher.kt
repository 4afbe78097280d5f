/*
 * Describes a rebate voucher, which may stand for several vouchers through its ids list. Gson
 * reads it from JSON, and it travels between components as a Parcelable. The derived properties
 * compare against ZonedDateTime.now() on each read and format times through formatDateTime. The
 * parcel order is id, ids list, title, amount, flagged quantity, then three serialized times.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.util.formatDateTime
import java.time.ZonedDateTime

data class RebateVoucher(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("ids")
    val voucherIds: List<String>?,

    @Expose
    @SerializedName("title")
    val title: String,

    @Expose
    @SerializedName("amount")
    val amount: Int,

    @Expose
    @SerializedName("quantity")
    val quantity: Int?,

    @Expose
    @SerializedName("useBeginAt")
    val useBeginAt: ZonedDateTime?,

    @Expose
    @SerializedName("usedAt")
    val usedAt: ZonedDateTime?,

    @Expose
    @SerializedName("expiredAt")
    val expiredAt: ZonedDateTime,
) : Parcelable {
    /**
     * Throws NullPointerException when voucherIds is null, and yields null when the list is empty.
     */
    val firstId: String?
        get() = voucherIds!!.firstOrNull()

    /**
     * Is false when there is no start time. Because it is recomputed on every read, the result can
     * change while the object lives.
     */
    val isFuture: Boolean
        get() = useBeginAt?.isAfter(ZonedDateTime.now()) ?: false

    /**
     * Is true only strictly after expiredAt, so at that exact instant it is still false.
     */
    val isExpired: Boolean
        get() = ZonedDateTime.now().isAfter(expiredAt)

    val expiredAtText: String
        get() = expiredAt.formatDateTime()

    /**
     * Is null when useBeginAt is null.
     */
    val useBeginAtText: String?
        get() = useBeginAt?.formatDateTime()

    val usedAtText: String?
        get() = usedAt?.formatDateTime()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A null list is written as a null marker, which createStringArrayList turns back into
        // null.
        dest.writeStringList(voucherIds)
        dest.writeString(title)
        dest.writeInt(amount)
        // Quantity uses a 0 flag for null, or 1 followed by the value.
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        // ZonedDateTime is Serializable, and a null time is read back as null.
        dest.writeSerializable(useBeginAt)
        dest.writeSerializable(usedAt)
        dest.writeSerializable(expiredAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RebateVoucher> {
            // Mirrors the write order. The cast of expiredAt fails if a null was stored.
            override fun createFromParcel(parcel: Parcel): RebateVoucher {
                return RebateVoucher(
                    id = parcel.readString(),
                    voucherIds = parcel.createStringArrayList(),
                    title = parcel.readString()!!,
                    amount = parcel.readInt(),
                    quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                    useBeginAt = parcel.readSerializable() as ZonedDateTime?,
                    usedAt = parcel.readSerializable() as ZonedDateTime?,
                    expiredAt = parcel.readSerializable() as ZonedDateTime,
                )
            }

            override fun newArray(size: Int): Array<RebateVoucher?> {
                return arrayOfNulls(size)
            }
        }
    }
}
