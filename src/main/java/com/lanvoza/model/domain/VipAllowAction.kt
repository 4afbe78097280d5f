/*
 * Lists the allowed VIP actions. Gson maps each constant to its camelCase JSON string, so
 * PAY_AGAIN is read from and written as payAgain.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class VipAllowAction {
    @Expose
    @SerializedName("payAgain")
    PAY_AGAIN,

    @Expose
    @SerializedName("changeSetting")
    CHANGE_SETTING,

    @Expose
    @SerializedName("renewing")
    RENEWING,

    @Expose
    @SerializedName("renewable")
    RENEWABLE,
}
