/*
 * Holds account and per-vehicle permission state parsed by Gson from the JSON keys in
 * SerializedName, and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in constructor order, and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. Enums are written as constant names, the vehicle list is
 * preceded by its size, and the nullable vipDiscount gets a 0/1 presence flag before its own data.
 * The helper checks answer from the userStatus codes in the companion object and from the vehicle
 * fields.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.time.ZonedDateTime

data class UserStatus(
    @SerializedName("userStatus") @Expose val userStatus: Int,
    @SerializedName("isAllowLogin") @Expose val isAllowLogin: Boolean,
    @SerializedName("isAllowResubmitDoc") @Expose val isAllowResubmitDoc: Boolean,
    @SerializedName("deadline") @Expose val deadline: ZonedDateTime,
    @SerializedName("isAllowPurchase") @Expose val isAllowPurchase: Boolean,
    @SerializedName("bikeStatus") @Expose val bikeStatus: VehicleStatus,
    @SerializedName("scooterStatus") @Expose val scooterStatus: VehicleStatus,
    @SerializedName("carStatus") @Expose val carStatus: VehicleStatus,
    @SerializedName("allowedVehicles") @Expose val allowedVehicles: List<Vehicle>,
    @SerializedName("isVipUser") @Expose val isVipUser: Boolean,
    @SerializedName("vipDiscount") @Expose val vipDiscount: VipDiscount?,
    @SerializedName("allowInputInvitationCode") @Expose val allowInputInvitationCode: Boolean,
) : Parcelable {

    fun isAllowRideScooter(): Boolean {
        return allowedVehicles.contains(Vehicle.scooter)
    }

    fun isAllowVerifyDriverLicense(): Boolean {
        // True only for an ACCOUNT_VALID account whose scooter status is NO_LICENSE or
        // SYSTEM_ERROR; bikeStatus and carStatus are not consulted.
        return userStatus == UserStatus.ACCOUNT_VALID &&
            (scooterStatus == VehicleStatus.NO_LICENSE || scooterStatus == VehicleStatus.SYSTEM_ERROR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match the read order in Creator.createFromParcel; booleans are
        // stored as the ints 1 or 0.
        parcel.writeInt(userStatus)
        parcel.writeInt(if (isAllowLogin) 1 else 0)
        parcel.writeInt(if (isAllowResubmitDoc) 1 else 0)
        // deadline goes through Java serialization, which ZonedDateTime supports, and is cast back
        // on read.
        parcel.writeSerializable(deadline)
        parcel.writeInt(if (isAllowPurchase) 1 else 0)
        parcel.writeString(bikeStatus.name)
        parcel.writeString(scooterStatus.name)
        parcel.writeString(carStatus.name)
        // The count comes first so the reader knows how many name strings follow; for example
        // [bike, car] writes 2, "bike", "car".
        parcel.writeInt(allowedVehicles.size)
        for (vehicle in allowedVehicles) {
            parcel.writeString(vehicle.name)
        }
        parcel.writeInt(if (isVipUser) 1 else 0)
        // Presence flag: 0 means no discount data follows, and 1 means VipDiscount writes its own
        // fields next.
        if (vipDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vipDiscount.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (allowInputInvitationCode) 1 else 0)
    }

    fun isRegisteringUser(): Boolean {
        return userStatus == ACCOUNT_REGISTERING
    }

    companion object {

        const val ACCOUNT_DISABLED = 0

        const val ACCOUNT_VALID = 1

        const val ACCOUNT_PENDING = 2
        const val ACCOUNT_PROFILE_INCOMPLETE = 3
        const val ACCOUNT_REJECT = 4
        const val ACCOUNT_PROFILE_UNCONFIRMED = 5
        const val ACCOUNT_PROFILE_UNPASSED = 6
        const val ACCOUNT_PROFILE_UPDATED = 7
        const val ACCOUNT_FOREIGNER_INCOMPLETE = 9
        const val ACCOUNT_REGISTERING = 10

        @JvmField
        val CREATOR: Parcelable.Creator<UserStatus> = Creator()
    }

    class Creator : Parcelable.Creator<UserStatus> {
        override fun createFromParcel(parcel: Parcel): UserStatus {
            // Any non-zero int reads as true; valueOf throws IllegalArgumentException if a stored
            // name no longer matches an enum constant.
            return UserStatus(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readInt() != 0,
                VehicleStatus.valueOf(parcel.readString()!!),
                VehicleStatus.valueOf(parcel.readString()!!),
                VehicleStatus.valueOf(parcel.readString()!!),
                mutableListOf<Vehicle>().apply {
                    // An empty list round-trips as a single 0 with no strings after it.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Vehicle.valueOf(parcel.readString()!!))
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else VipDiscount.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UserStatus?> {
            return arrayOfNulls(size)
        }
    }

}
