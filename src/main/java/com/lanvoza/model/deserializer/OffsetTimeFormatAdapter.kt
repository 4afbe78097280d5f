package com.lanvoza.model.deserializer

import app.json.ErrorMessageMapper
import jsontree.JsonDeserializer
import app.json.JsonElement
import jsontree.JsonNull
import app.json.ValueSerializer
import com.google.gson.internal.bind.JsonTreeWriter
import java.time.OffsetTime
import java.time.format.DateTimeFormatter

class OffsetTimeFormatAdapter : JsonDeserializer, ValueSerializer {
    /**
     * This expects ISO offset-time text such as "10:15:30+08:00". Other text throws
     * DateTimeParseException, not JsonParseException.
     */
    override fun deserialize(json: JsonElement): Any {
        return OffsetTime.parse(json.getAsString())
    }

    override fun serialize(src: Any?): JsonElement {
        val gson = ErrorMessageMapper()
        // The cast requires a non-null OffsetTime.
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
