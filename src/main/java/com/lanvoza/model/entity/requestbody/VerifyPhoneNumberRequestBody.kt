package com.lanvoza.model.entity.requestbody

import G9.c_2
import api.ApiField

/**
 * The phone is nullable, and this class checks no format.
 */
data class VerifyPhoneNumberRequestBody(

    @ApiField
    @c_2("phone")
    val phone: String?
)
