package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * prime is the only nullable field; enable3Ds has no default and must always be set.
 */
data class UserTransRequestBody(

    @ApiField
    @c_2("paymentType")
    val paymentType: Int,

    @ApiField
    @c_2("orderId")
    val orderId: String,

    @ApiField
    @c_2("amount")
    val amount: Int,

    @ApiField
    @c_2("prime")
    val prime: String?,

    @ApiField
    @c_2("enable3Ds")
    val enable3Ds: Boolean
)
