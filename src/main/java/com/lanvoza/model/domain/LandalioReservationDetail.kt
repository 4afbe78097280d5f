/*
 * Gson data model for one reservation's detail response. The reservation holds its times, rent and
 * return locations, total and a list of orders, and each order holds its payment type, amount,
 * status and charge lines. Every property is tagged with @Expose and @SerializedName on its
 * backing field, so it is read under the given JSON key. Status and payment type are stored as
 * nullable raw fields and read through non-null getters that fall back to an UNKNOWN or Unknown
 * constant.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import history.RentalStatus

import com.lanvoza.model.domain.landalio.LandalioLocation

import java.time.ZonedDateTime

/**
 * endAt, total, cancellationFees and vehicleCompany are nullable, so callers must handle null for
 * them.
 */
data class LandalioReservationDetail(
    @field:Expose
    @field:SerializedName("id")
    val id: String,
    @field:Expose
    @field:SerializedName("vehicleType")
    val vehicleType: VehicleType,
    @field:Expose
    @field:SerializedName("createdAt")
    val createdAt: ZonedDateTime,
    @field:Expose
    @field:SerializedName("startAt")
    val startAt: ZonedDateTime,
    @field:Expose
    @field:SerializedName("endAt")
    val endAt: ZonedDateTime?,
    @field:Expose
    @field:SerializedName("rentLocation")
    val rentLocation: LandalioLocation,
    @field:Expose
    @field:SerializedName("returnLocation")
    val returnLocation: LandalioLocation,
    @field:Expose
    @field:SerializedName("csPhone")
    val csPhone: String,
    @field:Expose
    @field:SerializedName("total")
    val total: Int?,
    @field:Expose
    @field:SerializedName("status")
    val _status: RentalStatus?,
    @field:Expose
    @field:SerializedName("orders")
    val orders: List<Order>,
    @field:Expose
    @field:SerializedName("reservationRefundAmount")
    val reservationRefundAmount: Int,
    @field:Expose
    @field:SerializedName("cancellationFees")
    val cancellationFees: List<LandalioCancellationFee>? = null,
    @field:Expose
    @field:SerializedName("vehicleCompany")
    val vehicleCompany: LandalioVehicleCompany? = null,
) {
    /**
     * Gson leaves an enum field null when the JSON value is missing or matches no constant, so
     * this getter turns that case into RentalStatus.UNKNOWN; read status rather than _status.
     */
    val status: RentalStatus
        get() = _status ?: RentalStatus.UNKNOWN

    /**
     * amount is an Int here, while each ChargingDetail amount is a Double, so summing the details
     * against it needs a conversion.
     */
    data class Order(
        @field:Expose
        @field:SerializedName("id")
        val id: String,
        @field:Expose
        @field:SerializedName("orderType")
        val orderType: Int,
        @field:Expose
        @field:SerializedName("paymentType")
        val _paymentType: PaymentType?,
        @field:Expose
        @field:SerializedName("cardLast4digits")
        val cardLast4digits: String?,
        @field:Expose
        @field:SerializedName("amount")
        val amount: Int,
        @field:Expose
        @field:SerializedName("status")
        val _status: LandalioOrderStatus?,
        @field:Expose
        @field:SerializedName("createdAt")
        val createdAt: ZonedDateTime?,
        @field:Expose
        @field:SerializedName("paidAt")
        val paidAt: ZonedDateTime?,
        @field:Expose
        @field:SerializedName("canceledAt")
        val canceledAt: ZonedDateTime?,
        @field:Expose
        @field:SerializedName("comment")
        val comment: String?,
        @field:Expose
        @field:SerializedName("chargingDetails")
        val chargingDetails: List<ChargingDetail>
    ) {
        /**
         * A missing or unrecognised paymentType code becomes Unknown here, and the extension
         * functions then give no icon and an empty label for it.
         */
        val paymentType: PaymentType
            get() = _paymentType ?: PaymentType.Unknown

        /**
         * A missing or unmatched order status becomes LandalioOrderStatus.UNKNOWN, which the
         * extension functions send down their else branches, the same as a settled order.
         */
        val status: LandalioOrderStatus
            get() = _status ?: LandalioOrderStatus.UNKNOWN

        data class ChargingDetail(
            @field:Expose
            @field:SerializedName("id")
            val id: String,
            @field:Expose
            @field:SerializedName("description")
            val description: String?,
            @field:Expose
            @field:SerializedName("amount")
            val amount: Double
        )

        /**
         * Unknown is the only constant with no SerializedName tag. It comes from the paymentType getter
         * fallback.
         */
        enum class PaymentType {
            /**
             * Gson reads a JSON number here as a string, so a payload of 1 or "1" both map to
             * CreditCard. Codes outside 1 to 5 give null, which the getter turns into Unknown.
             */
            @SerializedName("1")
            CreditCard,

            @SerializedName("2")
            Wallet,

            @SerializedName("3")
            LinePay,

            @SerializedName("4")
            ApplePay,

            @SerializedName("5")
            UuPay,

            Unknown
        }
    }
}
