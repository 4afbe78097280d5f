/*
 * Wraps one id string into a Gson body with the single JSON field "id".
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AgreeTermsRequestBody(
    @Expose
    @SerializedName("id")
    val id: String,
)
