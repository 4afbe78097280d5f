/*
 * Gson body that serializes to a one-key JSON object holding the integer paymentType.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class UpdatePaymentsInfoRequestBody(

    @Expose
    @SerializedName("paymentType")
    val paymentType: Int
)
