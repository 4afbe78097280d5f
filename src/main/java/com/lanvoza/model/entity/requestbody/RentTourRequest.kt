/*
 * Carries one vehicle id string, serialized as the JSON field "vehicleId".
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RentTourRequest(
    @Expose
    @SerializedName("vehicleId")
    val vehicleId: String
)
