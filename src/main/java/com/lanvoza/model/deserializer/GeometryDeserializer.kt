package com.lanvoza.model.deserializer

import app.json.ErrorMessageMapper
import jsontree.JsonArray
import jsontree.JsonDeserializer
import app.json.JsonElement
import jsontree.JsonNull
import app.json.ValueSerializer
import com.google.android.gms.maps.model.LatLng
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.Geometry

/**
 * example: [[4.41, 51.1], [6.48, 42.1]] or []
 */
internal class GeometryDeserializer(private val gson: ErrorMessageMapper) : JsonDeserializer,
    ValueSerializer {

    /**
     * JSON null maps to null, and any other non-array value to an empty Geometry. Each point is
     * read as [lat, lng].
     */
    override fun deserialize(json: JsonElement): Any? {
        return when (json) {
            is JsonNull -> null
            is JsonArray -> Geometry(json.getAsJsonArray().map {
                // Only the first and last numbers of a point are used, so extra middle values are
                // ignored and a one-number point gives equal lat and lng.
                val coordinate = it.getAsJsonArray()
                LatLng(
                    coordinate.first().getAsDouble(),
                    coordinate.last().getAsDouble()
                )
            })
            else -> Geometry(ArrayList())
        }
    }

    override fun serialize(src: Any?): JsonElement {
        // The cast requires a non-null Geometry. Points keep their order and are written as [lat,
        // lng], for example [25.0, 121.5].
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
