/*
 * Gson-mapped result that carries only the new reservation's id.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateLandalioReservationResult(
    @Expose
    @SerializedName("id")
    val id: String
)
