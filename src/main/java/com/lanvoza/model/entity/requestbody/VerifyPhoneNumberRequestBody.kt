/*
 * Gson body sending one phone number. With Gson's defaults, a null phone serializes to an empty
 * object.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class VerifyPhoneNumberRequestBody(

    @Expose
    @SerializedName("phone")
    val phone: String?
)
