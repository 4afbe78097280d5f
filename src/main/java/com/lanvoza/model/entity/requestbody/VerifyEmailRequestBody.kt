package com.lanvoza.model.entity.requestbody

import G9.c_2
import api.ApiField

/**
 * The email is nullable, and this class checks no format.
 */
data class VerifyEmailRequestBody(

    @ApiField
    @c_2("email")
    val email: String?
)
