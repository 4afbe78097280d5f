/*
 * Gson body sending one email address. With Gson's defaults, a null email gives an empty JSON
 * object.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class VerifyEmailRequestBody(

    @Expose
    @SerializedName("email")
    val email: String?
)
