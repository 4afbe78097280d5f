package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The access token is the only mapped field.
 */
data class GuestInfo(
    @a_2 @c_2("accessToken") val accessToken: String
)
