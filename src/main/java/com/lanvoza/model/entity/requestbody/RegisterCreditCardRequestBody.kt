/*
 * Holds a single required string, serialized as the JSON field "prime".
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterCreditCardRequestBody(
    @Expose
    @SerializedName("prime")
    val prime: String,
)
