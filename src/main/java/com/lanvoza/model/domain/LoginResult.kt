package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-null, so a result always carries a token and a flow.
 */
data class LoginResult(
    @field:a_2 @field:c_2("wemoSentryToken") val wemoSentryToken: String,
    @field:a_2 @field:c_2("authFlow") val authFlow: AuthFlow
)
