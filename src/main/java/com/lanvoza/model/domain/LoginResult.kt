/*
 * Token and auth flow, read from JSON by Gson, returned after a login.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginResult(
    @field:Expose @field:SerializedName("wemoSentryToken") val wemoSentryToken: String,
    @field:Expose @field:SerializedName("authFlow") val authFlow: AuthFlow
)
