package com.lanvoza.model.domain

import G9.a_2
import G9.c_2

/**
 * The access token is the only mapped field.
 */
data class GuestInfo(
    @a_2 @c_2("accessToken") val accessToken: String
)
