/*
 * Picks the History subtype from the "type" field and parses the payload stored under a key named
 * after that same value, using the injected Gson. Input like {"type":"rent","rent":{...}} yields a
 * RentHistory, and "purchase" yields a SpecialPlanHistory. Any other type value yields null.
 */
package com.lanvoza.model.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lanvoza.model.domain.RentHistory
import com.lanvoza.model.domain.SpecialPlanHistory
import com.lanvoza.model.entity.History

internal class HistoryDeserializer(private val gson: Gson) : JsonDeserializer<Any> {


    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any? {
        val jsonObject = json.getAsJsonObject()
        // "type" must be present; otherwise get() returns null and this read throws.
        val type: String = jsonObject.get(FIELD_TYPE).getAsString()

        val isRent = type == VALUE_TYPE_RENT

        val field = jsonObject.asMap()
        val obj: History? = if (isRent) {
            // The payload key must hold a JSON object, or the cast throws.
            val entity = gson.fromJson(
                (field[VALUE_TYPE_RENT] as JsonObject).toString(),
                RentHistory::class.java
            ) as RentHistory
            entity.apply {
                // Only the rent branch copies the type string onto the result.
                this.type = type
            }
        } else if (type == VALUE_TYPE_PURCHASE) {
            gson.fromJson(
                (field[VALUE_TYPE_PURCHASE] as JsonObject).toString(),
                SpecialPlanHistory::class.java
            ) as SpecialPlanHistory
        } else {
            null
        }
        return obj
    }

    companion object {
        private const val FIELD_TYPE = "type"
        private const val VALUE_TYPE_RENT = "rent"
        private const val VALUE_TYPE_PURCHASE = "purchase"
    }
}
