package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * A plain class, so instances compare by identity, unlike the data-class bodies here.
 */
class UpdateInvitationCodeRequestBody(

    @ApiField
    @c_2("invitationCode")
    val invitationCode: String
)
