package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the new reservation's id is carried.
 */
data class CreateLandalioReservationResult(
    @a_2
    @c_2("id")
    val id: String
)
