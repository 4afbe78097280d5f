/*
 * Gson-mapped pair of access and refresh tokens, read from the accessToken and refreshToken keys.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExchangeAccessTokenResult(
        @Expose
        @SerializedName("accessToken")
        val accessToken: String,
        @Expose
        @SerializedName("refreshToken")
        val refreshToken: String
)
