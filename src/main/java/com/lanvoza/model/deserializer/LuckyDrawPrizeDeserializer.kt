/*
 * Chooses a prize class from the "campaignType" field and hands the whole object, type field
 * included, to the injected Gson. "discount" yields a DiscountPrize and "rebateVoucher" a
 * RebateVoucherPrize. Any other value yields null rather than an error.
 */
package com.lanvoza.model.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lanvoza.model.domain.DiscountPrize
import com.lanvoza.model.domain.RebateVoucherPrize

internal class LuckyDrawPrizeDeserializer(private val gson: Gson) : JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any? {
        val jsonObject = json.getAsJsonObject()
        // A missing "campaignType" makes get() return null, and this call then throws.
        val type = jsonObject.get(FIELD_TYPE).getAsString()
        return when (type) {
            VALUE_DISCOUNT -> gson.fromJson(jsonObject, DiscountPrize::class.java)
            VALUE_REBATE_VOUCHER -> gson.fromJson(jsonObject, RebateVoucherPrize::class.java)
            else -> null
        }
    }

    companion object {
        private const val FIELD_TYPE = "campaignType"
        private const val VALUE_DISCOUNT = "discount"
        private const val VALUE_REBATE_VOUCHER = "rebateVoucher"
    }
}
