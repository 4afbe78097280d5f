/*
 * Lists the product kinds. Gson maps each one from a camelCase JSON string, while parcels store
 * the Kotlin constant name.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName

enum class QuestPointProductType {
    @SerializedName("credit")
    CREDIT,

    @SerializedName("clickToRedeemCoupon")
    CLICK_TO_REDEEM_COUPON,

    @SerializedName("bulkCodeCoupon")
    BULK_CODE_COUPON,

    @SerializedName("universalCodeCoupon")
    UNIVERSAL_CODE_COUPON,

    @SerializedName("rebateVoucher")
    REBATE_VOUCHER,
}
