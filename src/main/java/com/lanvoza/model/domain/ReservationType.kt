package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike Order.PaymentType, this enum has no fallback constant.
 */
enum class ReservationType {
    @a_2
    @c_2("1")
    RESERVATION,

    @a_2
    @c_2("2")
    LOCAL_RENT
}
