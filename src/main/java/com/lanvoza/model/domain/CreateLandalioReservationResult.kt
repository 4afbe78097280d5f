package com.lanvoza.model.domain

import G9.a_2
import G9.c_2

/**
 * Only the new reservation's id is carried.
 */
data class CreateLandalioReservationResult(
    @a_2
    @c_2("id")
    val id: String
)
