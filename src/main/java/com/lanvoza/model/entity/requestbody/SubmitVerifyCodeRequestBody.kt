/*
 * Sends two required strings together in one JSON object, as verifyToken and verifyCode.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmitVerifyCodeRequestBody(
    @Expose
    @SerializedName("verifyToken")
    val verifyToken: String,
    @Expose
    @SerializedName("verifyCode")
    val verifyCode: String
)
