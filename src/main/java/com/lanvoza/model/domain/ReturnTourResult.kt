package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReturnTourResult(
    @Expose @SerializedName("reservationType") val reservationType: ReservationType,
    @Expose @SerializedName("isInReturnLocation") val isInReturnLocation: Boolean,
    @Expose @SerializedName("returnLocation") val returnLocation: ReturnLocation?,
    @Expose @SerializedName("isOverDue") val isOverDue: Boolean?,
    @Expose @SerializedName("overdueTime") val overdueTime: OverdueTime?,
    @Expose @SerializedName("overdueFee") val overdueFee: Double?,
    @Expose @SerializedName("mileageKm") val mileageKm: Double,
    @Expose @SerializedName("odoRate") val odoRate: Double,
    @Expose @SerializedName("mileageFee") val mileageFee: Double,
    @Expose @SerializedName("totalAmount") val totalAmount: Double,
    @Expose @SerializedName("orderId") val orderId: String?,
    @Expose @SerializedName("tenant") val tenant: Tenant,
) {

    /**
     * Describes where the vehicle should be returned. It gives a display name, an address, a photo
     * and opening hours as plain strings, plus coordinates as lat and lng.
     */
    data class ReturnLocation(
        @Expose @SerializedName("id")
        val id: String,
        @Expose @SerializedName("name")
        val name: String,
        @Expose @SerializedName("address")
        val address: String,
        @Expose @SerializedName("photo")
        val photo: String,
        @Expose @SerializedName("hours")
        val hours: List<String>,
        @Expose @SerializedName("lat")
        val lat: Double,
        @Expose @SerializedName("lng")
        val lng: Double,
    )

    /**
     * Gives the overdue duration as whole days plus remaining hours, for example 1 day and 3
     * hours.
     */
    data class OverdueTime(
        @Expose @SerializedName("days") val days: Int,
        @Expose @SerializedName("hours") val hours: Int,
    )

    /**
     * Gives the operator's name and a customer-service phone number to show with the result.
     */
    data class Tenant(
        @Expose @SerializedName("name") val name: String,
        @Expose @SerializedName("csPhone") val csPhone: String,
    )
}
