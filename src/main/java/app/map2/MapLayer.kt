/*
 * Pairs a layer tag with its own mutable marker and polygon maps.
 */
package app.map2

data class MapLayer (
    val tag: String,
    val markers: MutableMap<Any, Any> = mutableMapOf(),
    val polygons: MutableMap<Any, Any> = mutableMapOf(),
)
