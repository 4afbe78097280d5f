/*
 * Holds a user's rental state, read by Gson from fields marked with Expose and SerializedName, and
 * makes it Parcelable so Android can pass it between components. writeToParcel writes every field
 * in a fixed order, and Creator.createFromParcel reads them back in that same order. Any field
 * that is added or reordered must change in both methods.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserRentInfo(
    @Expose @SerializedName("rentId") val rentId: String? = null,
    @Expose @SerializedName("scooterId") val scooterId: String? = null,
    @Expose @SerializedName("scooter") val scooter: Scooter? = null,
    @Expose @SerializedName("pricingPlanId") val pricingPlanId: String? = null,
    @Expose @SerializedName("timePlanId") val timePlanId: String? = null,
    @Expose @SerializedName("reservationTimeLeft") val reservationTimeLeft: String? = null,
    @Expose @SerializedName("scooterPowerStatus") val scooterPowerStatus: String? = null,
    @Expose @SerializedName("rentStatus") var rentStatus: RentStatus,
    @Expose @SerializedName("availableZonesIds") val availableZonesIds: List<Int> = emptyList(),
    @Expose @SerializedName("availableParkingLotIds") val availableParkingLotIds: List<String> = emptyList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rentId)
        parcel.writeString(scooterId)
        // Writes a presence flag before the nested scooter: 1 followed by the scooter's own
        // fields, or 0 alone when it is null.
        scooter?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(pricingPlanId)
        parcel.writeString(timePlanId)
        parcel.writeString(reservationTimeLeft)
        parcel.writeString(scooterPowerStatus)
        // The enum is stored by its name, so createFromParcel can rebuild it with valueOf.
        parcel.writeString(rentStatus.name)
        // The int list has no built-in Parcel writer, so it is written as a length prefix and then
        // each value. For example, [3, 7] writes 2, 3, 7.
        with(availableZonesIds) {
            parcel.writeInt(size)
            forEach { parcel.writeInt(it) }
        }
        parcel.writeStringList(availableParkingLotIds)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UserRentInfo> {
        override fun createFromParcel(parcel: Parcel): UserRentInfo {
            val rentId = parcel.readString()
            val scooterId = parcel.readString()
            // Reads the flag written in writeToParcel, and only decodes a Scooter when the flag is
            // not 0.
            val scooter = if (parcel.readInt() == 0) null else Scooter.CREATOR.createFromParcel(parcel)
            val pricingPlanId = parcel.readString()
            val timePlanId = parcel.readString()
            val reservationTimeLeft = parcel.readString()
            val scooterPowerStatus = parcel.readString()
            // valueOf throws if the stored name matches no RentStatus constant.
            val rentStatus = RentStatus.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val availableZonesIds = ArrayList<Int>(size)
            // Reads exactly as many ints as the size prefix says, so the string list that follows
            // starts at the right position.
            repeat(size) {
                availableZonesIds.add(parcel.readInt())
            }
            val availableParkingLotIds = parcel.createStringArrayList()!!
            return UserRentInfo(
                rentId,
                scooterId,
                scooter,
                pricingPlanId,
                timePlanId,
                reservationTimeLeft,
                scooterPowerStatus,
                rentStatus,
                availableZonesIds,
                availableParkingLotIds,
            )
        }

        override fun newArray(size: Int): Array<UserRentInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserRentInfo> = Creator()
    }
}
