/*
 * Turns a numeric repeat code into a NewsRepeat. It falls back to NEVER for JSON null and for any
 * code other than 1, 2 or 3.
 */
package com.lanvoza.model.deserializer

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.lanvoza.model.domain.NewsRepeat

internal class NewsRepeatDeserializer : JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any? {

        return when (json) {
            is JsonNull -> NewsRepeat.NEVER
            else -> {
                // getAsInt also reads numeric strings, so "2" maps to PER_DAY; non-numeric text
                // throws NumberFormatException.
                when (json.getAsInt()) {
                    1 -> NewsRepeat.EVERY_TIME_APP_IS_OPENED
                    2 -> NewsRepeat.PER_DAY
                    3 -> NewsRepeat.ONESHOT
                    else -> NewsRepeat.NEVER
                }
            }
        }
    }
}
