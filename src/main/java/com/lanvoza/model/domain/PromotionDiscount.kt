package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.util.Locale

data class PromotionDiscount(
  @a_2
  @c_2("type")
  val _type: DiscountType?,

  @a_2
  @c_2("amount")
  val amount: Int?,

  @a_2
  @c_2("quantity")
  val quantity: Int?,

  @a_2
  @c_2("allowTimePlans")
  val allowTimePlans: List<AllowTimePlan>?
) {
  val type: DiscountType
    get() {
      // A missing type reads as UNKNOWN, so callers never handle null.
      return _type ?: DiscountType.UNKNOWN
    }

  val formattedDiscount: Int?
    get() {
      // Depends on the default Locale at call time. Chinese: 85 stays 85, 80 becomes 8. Others: 80
      // becomes 20.
      return amount?.let {
        if (Locale.getDefault().language == Locale.CHINESE.language) {
          if (it % 10 != 0) it else it / 10
        } else {
          100 - it
        }
      }
    }

  enum class DiscountType {
    @c_2("credit")
    CREDIT,

    @c_2("ridePlan")
    RIDE_PLAN,

    @c_2("percentRidePlan")
    PERCENT_RIDE_PLAN,

    @c_2("amountRidePlan")
    AMOUNT_RIDE_PLAN,

    @c_2("rebateVoucher")
    REBATE_VOUCHER,

    @c_2("purchaseWeMoPass")
    PURCHASE_WEMO_PASS,

    UNKNOWN
  }
}
