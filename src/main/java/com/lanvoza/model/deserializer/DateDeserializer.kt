package com.lanvoza.model.deserializer

import app.json.ErrorMessageMapper
import jsontree.JsonDeserializer
import app.json.JsonElement
import jsontree.JsonNull
import app.json.ValueSerializer
import datetime.parseZonedDateTime
import com.google.gson.JsonParseException
import com.google.gson.internal.bind.JsonTreeWriter
import java.text.ParseException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import logging.Logger3

class DateDeserializer : JsonDeserializer, ValueSerializer {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement): Any? {
        // A ParseException fails the whole parse as a JsonParseException. An
        // UnsupportedOperationException from reading the element is only logged and gives a null
        // field.
        return try {
            json.getAsString().parseZonedDateTime()
        } catch (exception: ParseException) {
            throw JsonParseException(exception)
        } catch (exception: UnsupportedOperationException) {
            Logger3.Companion.error(exception, "[DateDeserializer] - deserialize JsonElement = ${json.getAsString()}")
            null
        }
    }

    override fun serialize(src: Any?): JsonElement {
        val gson = ErrorMessageMapper()
        // A null src gives JsonNull. ISO_ZONED_DATE_TIME writes the offset and, for region zones,
        // the bracketed zone id.
        val time = (src as ZonedDateTime?)?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
        return if (time == null) {
            JsonNull.INSTANCE
        } else {
            val writer = JsonTreeWriter()
            gson.toJson(time, time.javaClass, writer)
            writer.get()
        }
    }
}
