/*
 * Wraps the rent object of a JSON response, keeping only the rental id and scooter id.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RentalCar(
    @Expose
    @SerializedName("rent")
    val rent: Rental
) {
    data class Rental(
        @Expose
        @SerializedName("id")
        val id: String,

        @Expose
        @SerializedName("scooterId")
        val scooterId: String
    )
}
