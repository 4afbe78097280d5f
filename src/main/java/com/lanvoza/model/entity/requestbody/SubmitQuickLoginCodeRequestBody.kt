/*
 * Sends one required support code string as the JSON field "supportCode".
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmitQuickLoginCodeRequestBody(
    @Expose
    @SerializedName("supportCode")
    val supportCode: String
)
