/*
 * Gson maps PHONE and EMAIL to "phone" and "email" on the wire.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName

enum class SupportLocation {
    @SerializedName("phone")
    PHONE,
    @SerializedName("email")
    EMAIL
}
