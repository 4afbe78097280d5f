/*
 * Gson body that serializes to a single invitationCode key holding the code string.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class UpdateInvitationCodeRequestBody(

    @Expose
    @SerializedName("invitationCode")
    val invitationCode: String
)
