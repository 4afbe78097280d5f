package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs the access token with the refresh token, both non-null strings.
 */
data class ExchangeAccessTokenResult(
        @a_2
        @c_2("accessToken")
        val accessToken: String,
        @a_2
        @c_2("refreshToken")
        val refreshToken: String
)
