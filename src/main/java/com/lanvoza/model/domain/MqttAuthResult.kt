/*
 * Gson-filled result holding a token, an integer exp and a boxId, each read from its same-named
 * key.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MqttAuthResult(
    @Expose
    @SerializedName("token")
    val token: String,
    @Expose
    @SerializedName("exp")
    val exp: Int,
    @Expose
    @SerializedName("boxId")
    val boxId: String,
)
