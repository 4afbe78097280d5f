/*
 * Gson body for paying an order, holding the payment type, amount, an optional prime string and
 * the enable3Ds flag. Only prime is nullable, so the other four fields always appear in the JSON.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class UserTransRequestBody(

    @Expose
    @SerializedName("paymentType")
    val paymentType: Int,

    @Expose
    @SerializedName("orderId")
    val orderId: String,

    @Expose
    @SerializedName("amount")
    val amount: Int,

    @Expose
    @SerializedName("prime")
    val prime: String?,

    @Expose
    @SerializedName("enable3Ds")
    val enable3Ds: Boolean
)
