/*
 * Gson reads and writes these constants by their @SerializedName strings, so POWER_ON goes on the
 * wire as "powerOn". Kotlin names can change freely, but each annotation string must stay as it
 * is.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName

enum class ScooterControlAction {
    @SerializedName("flash")
    FLASH,
    @SerializedName("powerOn")
    POWER_ON,
    @SerializedName("powerOff")
    POWER_OFF,
    @SerializedName("openTrunk")
    OPEN_TRUNK,
    @SerializedName("openTrunkAfterReturn")
    OPEN_TRUNK_AFTER_RETURN,
    @SerializedName("lock")
    LOCK,
    @SerializedName("unlock")
    UNLOCK,
    /** The rented car's horn (the car key page's horn button). */
    @SerializedName("horn")
    HORN,
}
