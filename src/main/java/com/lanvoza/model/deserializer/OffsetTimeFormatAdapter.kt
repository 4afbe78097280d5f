/*
 * Reads and writes OffsetTime values as ISO offset-time strings such as "10:15:30+08:00", with one
 * class serving as both Gson deserializer and serializer.
 */
package com.lanvoza.model.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.JsonTreeWriter
import java.time.OffsetTime
import java.time.format.DateTimeFormatter

class OffsetTimeFormatAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any {
        // Text not in that form makes OffsetTime.parse throw DateTimeParseException, which
        // propagates out of this method.
        return OffsetTime.parse(json.getAsString())
    }

    override fun serialize(src: Any?, typeOfSrc: java.lang.reflect.Type?, context: com.google.gson.JsonSerializationContext?): JsonElement {
        val gson = Gson()
        // src must be a non-null OffsetTime. The text is written through a fresh Gson and a
        // JsonTreeWriter to produce a JSON string element.
        val time = (src as OffsetTime).format(DateTimeFormatter.ISO_OFFSET_TIME)
        return if (time == null) {
            JsonNull.INSTANCE
        } else {
            val writer = JsonTreeWriter()
            gson.toJson(time, time.javaClass, writer)
            writer.get()
        }
    }
}
