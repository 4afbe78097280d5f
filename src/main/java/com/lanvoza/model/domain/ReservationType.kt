/*
 * Gson enum that reads the reservation kind from the JSON codes "1" and "2".
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class ReservationType {
    @Expose
    @SerializedName("1")
    RESERVATION,

    @Expose
    @SerializedName("2")
    LOCAL_RENT
}
