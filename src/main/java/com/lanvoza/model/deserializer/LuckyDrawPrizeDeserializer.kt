package com.lanvoza.model.deserializer

import app.json.ErrorMessageMapper
import jsontree.JsonDeserializer
import app.json.JsonElement
import com.lanvoza.model.domain.DiscountPrize
import com.lanvoza.model.domain.RebateVoucherPrize

internal class LuckyDrawPrizeDeserializer(private val gson: ErrorMessageMapper) : JsonDeserializer {

    /**
     * "campaignType" picks the prize class, and the whole object, including that field, is bound
     * to it. Unknown types return null, so callers must handle a null prize.
     */
    override fun deserialize(json: JsonElement): Any? {
        val jsonObject = json.getAsJsonObject()
        val type = jsonObject.get(FIELD_TYPE).getAsString()
        return when (type) {
            VALUE_DISCOUNT -> gson.fromJsonTree(jsonObject, DiscountPrize::class.java)
            VALUE_REBATE_VOUCHER -> gson.fromJsonTree(jsonObject, RebateVoucherPrize::class.java)
            else -> null
        }
    }

    companion object {
        private const val FIELD_TYPE = "campaignType"
        private const val VALUE_DISCOUNT = "discount"
        private const val VALUE_REBATE_VOUCHER = "rebateVoucher"
    }
}
