package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * The email is nullable, and this class checks no format.
 */
data class VerifyEmailRequestBody(

    @ApiField
    @c_2("email")
    val email: String?
)
