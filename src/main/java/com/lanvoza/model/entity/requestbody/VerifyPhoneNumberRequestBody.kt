package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * The phone is nullable, and this class checks no format.
 */
data class VerifyPhoneNumberRequestBody(

    @ApiField
    @c_2("phone")
    val phone: String?
)
