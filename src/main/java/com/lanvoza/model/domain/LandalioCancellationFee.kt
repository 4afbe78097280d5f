package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** What cancelling a car reservation costs at one point before its start (LandalioReservationDetail.cancellationFees). */
data class LandalioCancellationFee(
    @Expose @SerializedName("description") val description: String?,
    @Expose @SerializedName("amount") val amount: Int,
)

/** The company that rents the reservation's car out, with the currency its fees are in. */
data class LandalioVehicleCompany(
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("currency") val currency: String?,
)
