package com.lanvoza.model.deserializer

import jsontree.JsonDeserializer
import app.json.JsonElement
import jsontree.JsonNull
import com.lanvoza.model.domain.NewsRepeat

internal class NewsRepeatDeserializer : JsonDeserializer {

    /**
     * Codes 1, 2 and 3 map to open, daily and one-shot. JSON null and any other number mean NEVER.
     */
    override fun deserialize(json: JsonElement): Any? {

        return when (json) {
            is JsonNull -> NewsRepeat.NEVER
            else -> {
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
