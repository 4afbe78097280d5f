/*
 * Gson model of a promotion's discount: a type, an optional amount and quantity, and optional
 * allowed time plans. The raw type sits in _type and is read through type, which falls back
 * instead of returning null. formattedDiscount turns amount into a number whose rule depends on
 * the device language.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class PromotionDiscount(
  @Expose
  @SerializedName("type")
  val _type: DiscountType?,

  @Expose
  @SerializedName("amount")
  val amount: Int?,

  @Expose
  @SerializedName("quantity")
  val quantity: Int?,

  @Expose
  @SerializedName("allowTimePlans")
  val allowTimePlans: List<AllowTimePlan>?
) {
  val type: DiscountType
    get() {
      // A missing or unmapped JSON type leaves _type null, so callers get UNKNOWN instead.
      return _type ?: DiscountType.UNKNOWN
    }

  val formattedDiscount: Int?
    get() {
      return amount?.let {
        // Chinese locale: a multiple of ten is divided by ten (80 gives 8) and any other value is
        // kept (85 stays 85). Other locales return 100 minus amount (80 gives 20).
        if (Locale.getDefault().language == Locale.CHINESE.language) {
          if (it % 10 != 0) it else it / 10
        } else {
          100 - it
        }
      }
    }

  enum class DiscountType {
    @SerializedName("credit")
    CREDIT,

    @SerializedName("ridePlan")
    RIDE_PLAN,

    @SerializedName("percentRidePlan")
    PERCENT_RIDE_PLAN,

    @SerializedName("amountRidePlan")
    AMOUNT_RIDE_PLAN,

    @SerializedName("rebateVoucher")
    REBATE_VOUCHER,

    @SerializedName("purchaseWeMoPass")
    PURCHASE_WEMO_PASS,

    UNKNOWN
  }
}
