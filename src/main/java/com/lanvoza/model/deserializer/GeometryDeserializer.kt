/*
 * Maps a JSON array of two-number coordinate pairs to a Geometry of LatLng points and back, using
 * the injected Gson to write the nested list. Reading takes the first number of each pair as
 * latitude and the last as longitude. Writing emits latitude then longitude, so a round trip keeps
 * the same order.
 */
package com.lanvoza.model.deserializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializer
import com.google.android.gms.maps.model.LatLng
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.Geometry

/**
 * example: [[4.41, 51.1], [6.48, 42.1]] or []
 */
internal class GeometryDeserializer(private val gson: Gson) : JsonDeserializer<Any>,
    JsonSerializer<Any> {

    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type?, context: com.google.gson.JsonDeserializationContext?): Any? {
        // JSON null gives null, and any value that is not an array gives an empty Geometry. For
        // example, [[4.41, 51.1]] becomes one LatLng(4.41, 51.1).
        return when (json) {
            is JsonNull -> null
            is JsonArray -> Geometry(json.getAsJsonArray().map {
                val coordinate = it.getAsJsonArray()
                // A one-number pair uses that number for both parts, and an empty pair makes
                // first() throw NoSuchElementException.
                LatLng(
                    coordinate.first().getAsDouble(),
                    coordinate.last().getAsDouble()
                )
            })
            else -> Geometry(ArrayList())
        }
    }

    override fun serialize(src: Any?, typeOfSrc: java.lang.reflect.Type?, context: com.google.gson.JsonSerializationContext?): JsonElement {
        val coordinates: Iterable<LatLng> = (src as Geometry).coordinates

        val latLngLists = coordinates.map {
            listOf(it.latitude, it.longitude)
        }

        // declare a type of ArrayList<ArrayList<Double>>
        val listType = object : TypeToken<ArrayList<ArrayList<Double>>>() {

        }.type
        val writer = JsonTreeWriter()
        gson.toJson(latLngLists, listType, writer)
        return writer.get()
    }
}
