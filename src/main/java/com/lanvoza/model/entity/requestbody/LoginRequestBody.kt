/*
 * Three required strings, written by Gson as the idCard, deviceId and fcmToken fields of one JSON
 * object.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginRequestBody(
    @Expose
    @SerializedName("idCard")
    val idCard: String,
    @Expose
    @SerializedName("deviceId")
    val deviceId: String,
    @Expose
    @SerializedName("fcmToken")
    val fcmToken: String
)
