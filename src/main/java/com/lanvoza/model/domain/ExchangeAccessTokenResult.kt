package com.lanvoza.model.domain

import G9.a_2
import G9.c_2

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
