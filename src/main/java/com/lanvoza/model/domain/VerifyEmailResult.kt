/*
 * Holds a verification token and a masked email address, read by Gson from verifyToken and
 * maskedEmail.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyEmailResult(
    @Expose
    @SerializedName("verifyToken")
    val verifyToken: String,
    @Expose
    @SerializedName("maskedEmail")
    val maskedEmail: String,
)
