package com.lanvoza.model.domain

import G9.Expose
import G9.SerializedName

data class ReconciliationResult(
    @Expose
    @SerializedName("order")
    val order: Order,
) {
    data class Order(
        @Expose
        @SerializedName("id")
        val id: String,

        @Expose
        @SerializedName("status")
        val _status: TransactionStatus?,

        ) {
        /**
         * Falls back to UNKNOWN when the payload has no status, so callers never see null.
         */
        val status: TransactionStatus
            get() = _status ?: TransactionStatus.UNKNOWN
    }
}
