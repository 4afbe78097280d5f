/*
 * Holds one payment order read from JSON with Gson annotations. The nullable type and agent fields
 * are read through getters that substitute defaults.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentOrder(
    @Expose
    @SerializedName("orderId")
    val orderId: String,

    @Expose
    @SerializedName("paidAmount")
    val paidAmount: Int?,

    @Expose
    @SerializedName("unpaidAmount")
    val unpaidAmount: Int,

    @Expose
    @SerializedName("orderAmount")
    val orderAmount: Int,

    @Expose
    @SerializedName("type")
    val _type: OrderType?,

    @Expose
    @SerializedName("extendData")
    val ticket: Ticket?,

    @Expose
    @SerializedName("rentId")
    val rentId: String?,

    @Expose
    @SerializedName("status")
    val status: TransactionStatus?,

    @Expose
    @SerializedName("reservationId")
    val reservationId: String?,

    @Expose
    @SerializedName("agent")
    val _agent: Agent?
) {
    /**
     * The JSON carries the type as the digits 0 to 3. UNKNOWN has no serialized name; Gson turns
     * an unmatched value into null, which orderType then reports as UNKNOWN.
     */
    enum class OrderType {
        @SerializedName("0")
        RENT,

        @SerializedName("1")
        TIME_PLAN,

        @SerializedName("2")
        TICKET,

        @SerializedName("3")
        WALLET_ARREARS,

        UNKNOWN
    }

    /**
     * When agent is absent from the JSON, this returns DEFAULT_AGENT, so callers never see null.
     */
    val agent: Agent
        get() = _agent
            ?: DEFAULT_AGENT

    val orderType: OrderType
        get() = _type
            ?: OrderType.UNKNOWN
}
