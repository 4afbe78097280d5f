package com.lanvoza.model.entity.requestbody

import G9.c_2
import api.ApiField

/**
 * A plain class, so instances compare by identity, unlike the data-class bodies here.
 */
class UpdateInvitationCodeRequestBody(

    @ApiField
    @c_2("invitationCode")
    val invitationCode: String
)
