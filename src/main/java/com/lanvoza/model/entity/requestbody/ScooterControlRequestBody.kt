/*
 * Wraps one ScooterControlAction, which Gson writes by its annotated string, for example
 * {"action":"flash"}.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScooterControlRequestBody(
    @Expose
    @SerializedName("action")
    val action: ScooterControlAction,
)
