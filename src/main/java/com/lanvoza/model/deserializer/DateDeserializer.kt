/*
 * Converts between JSON strings and ZonedDateTime values for Gson, with one class acting as both
 * deserializer and serializer. Reading hands the element's text to parseZonedDateTime, and writing
 * formats with the ISO zoned pattern and wraps the text as a JSON string element.
 */
package com.lanvoza.model.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializer
import datetime.parseZonedDateTime
import com.google.gson.JsonParseException
import com.google.gson.internal.bind.JsonTreeWriter
import java.text.ParseException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

class DateDeserializer : JsonDeserializer<Any>, JsonSerializer<Any> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any? {
        // A ParseException becomes a JsonParseException, so the whole Gson parse fails. An element
        // with no string form (Gson throws UnsupportedOperationException, as for a JSON object) is
        // only logged, and the field gets null.
        return try {
            json.getAsString().parseZonedDateTime()
        } catch (exception: ParseException) {
            throw JsonParseException(exception)
        } catch (exception: UnsupportedOperationException) {
            Timber.e(exception, "[DateDeserializer] - deserialize JsonElement = $json")
            null
        }
    }

    override fun serialize(src: Any?, typeOfSrc: java.lang.reflect.Type?, context: com.google.gson.JsonSerializationContext?): JsonElement {
        val gson = Gson()
        // A null src yields JsonNull, and any value that is not a ZonedDateTime fails the cast.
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
