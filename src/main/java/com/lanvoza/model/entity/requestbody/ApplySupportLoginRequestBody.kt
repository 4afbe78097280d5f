/*
 * Sends one SupportLocation value, which Gson writes as the string "phone" or "email".
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApplySupportLoginRequestBody(
    @Expose
    @SerializedName("supportLocation")
    val supportLocation: SupportLocation
)
