package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import history.RentalStatus

import com.lanvoza.model.domain.landalio.LandalioLocation

import java.time.ZonedDateTime

data class LandalioReservationDetail(
    @field:a_2
    @field:c_2("id")
    val id: String,
    @field:a_2
    @field:c_2("vehicleType")
    val vehicleType: VehicleType,
    @field:a_2
    @field:c_2("createdAt")
    val createdAt: ZonedDateTime,
    @field:a_2
    @field:c_2("startAt")
    val startAt: ZonedDateTime,
    @field:a_2
    @field:c_2("endAt")
    val endAt: ZonedDateTime?,
    @field:a_2
    @field:c_2("rentLocation")
    val rentLocation: LandalioLocation,
    @field:a_2
    @field:c_2("returnLocation")
    val returnLocation: LandalioLocation,
    @field:a_2
    @field:c_2("csPhone")
    val csPhone: String,
    @field:a_2
    @field:c_2("total")
    val total: Int?,
    @field:a_2
    @field:c_2("status")
    val _status: RentalStatus?,
    @field:a_2
    @field:c_2("orders")
    val orders: List<Order>,
    @field:a_2
    @field:c_2("reservationRefundAmount")
    val reservationRefundAmount: Int,
    @field:a_2
    @field:c_2("cancellationFees")
    val cancellationFees: List<LandalioCancellationFee>? = null,
    @field:a_2
    @field:c_2("vehicleCompany")
    val vehicleCompany: LandalioVehicleCompany? = null,
) {
    /**
     * Reads the nullable _status but never returns null: a missing status becomes UNKNOWN.
     */
    val status: RentalStatus
        get() = _status ?: RentalStatus.UNKNOWN

    /**
     * A reservation can hold several orders. Each has its own status and payment type, with the
     * same null fallbacks as the reservation.
     */
    data class Order(
        @field:a_2
        @field:c_2("id")
        val id: String,
        @field:a_2
        @field:c_2("orderType")
        val orderType: Int,
        @field:a_2
        @field:c_2("paymentType")
        val _paymentType: PaymentType?,
        @field:a_2
        @field:c_2("cardLast4digits")
        val cardLast4digits: String?,
        @field:a_2
        @field:c_2("amount")
        val amount: Int,
        @field:a_2
        @field:c_2("status")
        val _status: LandalioOrderStatus?,
        @field:a_2
        @field:c_2("createdAt")
        val createdAt: ZonedDateTime?,
        @field:a_2
        @field:c_2("paidAt")
        val paidAt: ZonedDateTime?,
        @field:a_2
        @field:c_2("canceledAt")
        val canceledAt: ZonedDateTime?,
        @field:a_2
        @field:c_2("comment")
        val comment: String?,
        @field:a_2
        @field:c_2("chargingDetails")
        val chargingDetails: List<ChargingDetail>
    ) {
        /**
         * A null _paymentType, such as a payment type that was never filled in, becomes Unknown
         * instead of null.
         */
        val paymentType: PaymentType
            get() = _paymentType ?: PaymentType.Unknown

        val status: LandalioOrderStatus
            get() = _status ?: LandalioOrderStatus.UNKNOWN

        /**
         * Unlike Order.amount, which is an Int, this amount is a Double.
         */
        data class ChargingDetail(
            @field:a_2
            @field:c_2("id")
            val id: String,
            @field:a_2
            @field:c_2("description")
            val description: String?,
            @field:a_2
            @field:c_2("amount")
            val amount: Double
        )

        /**
         * Unknown is the only constant with no c_2 tag. It comes from the paymentType getter
         * fallback.
         */
        enum class PaymentType {
            @c_2("1")
            CreditCard,

            @c_2("2")
            Wallet,

            @c_2("3")
            LinePay,

            @c_2("4")
            ApplePay,

            @c_2("5")
            UuPay,

            Unknown
        }
    }
}
