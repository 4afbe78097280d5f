/*
 * Gson-mapped reply to turning on the RFID reader, holding its request id.
 */
package com.lanvoza.model.domain.landalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TurnOnRfidReaderResponse(
    @Expose
    @SerializedName(value = "reqId")
    val reqId: String
)
