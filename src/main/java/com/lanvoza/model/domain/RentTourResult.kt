/*
 * Wraps the rent created for a tour, as decoded by Gson, which carries its id and scooter id.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RentTourResult(
    @SerializedName("rent") @Expose val rent: Rent,
) {

    data class Rent(
        @SerializedName("id") @Expose val id: String,
        @SerializedName("scooterId") @Expose val scooterId: String,
    )
}
