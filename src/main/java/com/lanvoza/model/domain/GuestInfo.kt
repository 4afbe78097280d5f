/*
 * Carries the access token Gson reads from the accessToken field.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GuestInfo(
    @Expose @SerializedName("accessToken") val accessToken: String
)
