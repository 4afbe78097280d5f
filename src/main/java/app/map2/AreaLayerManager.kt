/*
 * Keeps per-area-type sets of map polygons and markers on a Google map and switches them as
 * scooters and markers are selected. The layers map links each AreaType to a MapLayer. Its
 * polygons map holds overlays that OverlayBuilder builds from layers that MapLayerLoader returns,
 * keyed by getLayerKey. Its markers map holds MarkerInfo entries keyed by item title. The
 * constructor fills the operation, non-alert and advertisement layers; later calls show one
 * scooter's operation overlay instead of the default one, add, select and clear markers, and
 * redraw alert polygons as the camera moves. selectedItem and selectedScooter carry the current
 * selection from one call to the next.
 */
package app.map2

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.core.MapLayerLoader
import app.mapdelegate.MapDelegateWrapper
import app.mapdelegate.MarkerController
import app.mapdelegate.ScooterTaskHelper
import app.util.BitmapUtils
import app.util.HexColorParser
import app.util.MapBoundsUtils
import cluster.MapClusterRenderer
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.ui.IconGenerator
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.Layer.AreaType
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.model.maprenderer.MapArea
import java.util.stream.Stream
import logging.AppLogger
import scooter.map.MapPinItem

/**
 * The activity supplies the application context and builds the OverlayBuilder;
 * mapWrapper.secondary is the map that area markers, the circle and camera lookups use.
 */
class AreaLayerManager(
    activity: FragmentActivity,
    private val mapWrapper: ScooterTaskHelper,
    private val zoneSource: MapLayerLoader
) {

    /**
     * Last circle made by drawCircle, kept so that a later call with the same distance can reuse
     * it instead of drawing a new one.
     */
    var circle: Circle? = null
        private set

    /**
     * Assigned from outside; removeOverlay takes it off the map.
     */
    var mapOverlay: r7.f_2? = null

    private val appContext: Context = activity.applicationContext

    /**
     * One MapLayer per area type. ensureLayer is only called from init, for OPERATION, NON_ALERT
     * and ADVERTISEMENT, so calls here for any other type return early.
     */
    private val layers = mutableMapOf<AreaType, MapLayer>()

    // Warning, forbidden and other polygons currently drawn on the map
    private val alertPolygons = mutableListOf<Polygon>()
    private val mapDelegateFactory = MapDelegateWrapper(mapWrapper)
    /**
     * Builds title-keyed marker maps and icons for pin items; used by addZoneMarkers and
     * clearSelection.
     */
    private val markerFactory = ScooterTaskHelper(mapWrapper)

    /**
     * Used by selectMarker and selectScooter to set the icon of the chosen marker, and by
     * selectScooter to add a pin marker when the scooter has none.
     */
    private val markerHelper = MarkerController(mapWrapper)
    /**
     * Turns Layer lists into area overlays and supplies the context and map renderer that
     * drawCircle and refreshPolygons draw with.
     */
    private val layerBuilder = OverlayBuilder(activity, mapWrapper.secondary)
    private val clusterRenderer = MapClusterRenderer(mapWrapper.secondary, 1)

    /**
     * Set by selectMarker or selectScooter and reset to null by clearSelection; addZoneMarkers
     * leaves out its title so its marker is not replaced.
     */
    var selectedItem: MarkerInfo? = null
        private set

    /** The scooter whose area overlays are currently highlighted, or null for global. */
    var selectedScooter: Scooter? = null
        private set

    /**
     * Removed from the map and set to null by clearPinnedMarker.
     */
    var pinnedMarker: Marker? = null
    var cachedMarker: Marker? = null
    var areaMarker: Marker? = null

    /**
     * Order matters: ensureDefaultOperationLayer returns early unless the OPERATION entry exists,
     * so ensureLayer must run first. Each default overlay is stored under its fixed key, where
     * showScooterArea, resetOperationLayer and setDefaultAreaVisible look for it. When zoneSource
     * has no layers, the entries exist but hold no polygons.
     */
    init {
        ensureLayer(AreaType.OPERATION)
        ensureDefaultOperationLayer()
        ensureLayer(AreaType.NON_ALERT)
        if (layers.containsKey(AreaType.NON_ALERT)) {
            filterAll(AreaType.NON_ALERT)?.let { matched ->
                layerBuilder.buildOverlays(matched, withCar = false)?.let { overlay ->
                    overlay.areaType = AreaType.NON_ALERT
                    layers[AreaType.NON_ALERT]?.polygons?.putAll(
                        mapOf(DEFAULT_NON_ALERT_AREA_LAYER to overlay)
                    )
                }
            }
        }
        ensureLayer(AreaType.ADVERTISEMENT)
        if (layers.containsKey(AreaType.ADVERTISEMENT)) {
            filterAll(AreaType.ADVERTISEMENT)?.let { matched ->
                layerBuilder.buildOverlays(matched, withCar = false)?.let { overlay ->
                    overlay.areaType = AreaType.ADVERTISEMENT
                    layers[AreaType.ADVERTISEMENT]?.polygons?.putAll(
                        mapOf(DEFAULT_ADVERTISEMENT_LAYER to overlay)
                    )
                }
            }
        }
    }

    /**
     * Gives null when the source reports no layers or its getLayers returns null; otherwise the
     * layers that MapLayerLoader.filterLayers selects for the type, with null as its third
     * argument.
     */
    private fun filterAll(types: AreaType): ArrayList<Layer>? =
        if (!zoneSource.hasLayers()) null else zoneSource.getLayers()?.let { source ->
            MapLayerLoader.filterLayers(source, types, null)
        }

    /**
     * An existing MapLayer, with its polygons and markers, is kept instead of being replaced.
     */
    private fun ensureLayer(type: AreaType) {
        if (layers.containsKey(type)) return
        layers[type] = MapLayer(type.rawValue)
    }

    /**
     * Creates markers for items and stores them under their titles. If the selected marker is in
     * this layer, the item with its title is left out: with items A and B and B selected in the
     * layer, only A is created. An empty list or a missing layer returns at once.
     */
    fun addZoneMarkers(type: AreaType, items: List<MapPinItem>) {
        if (!layers.containsKey(type)) return
        if (items.isNotEmpty().not()) return
        val layer = layers[type] ?: return

        // The selected marker is kept as it is, so its item is not added again
        val drawable = selectedItem?.let {
            when {
                !isMarkerInLayer(type, it.marker) ->
                    markerFactory.createMarkers(appContext, items)
                else -> markerFactory.createMarkers(
                    appContext,
                    items.filterNot { titled -> titled.title == it.title }
                )
            }
        } ?: markerFactory.createMarkers(appContext, items)

        // If A already had an entry, that entry is flagged removed and its marker taken off the
        // map before putAll overwrites it, so no older marker stays drawn under the same title.
        if (drawable.isNotEmpty()) {
            // Entries whose titles are already in the layer are replaced; their old markers leave the map.
            drawable.keys.forEach { title ->
                layer.markers[title]?.let { old ->
                    old.isRemoved = true
                    old.marker.hideInfoWindow()
                    old.marker.remove()
                }
            }
            layer.markers.putAll(drawable.mapValues { MarkerInfo(it.value) })
        }
    }

    /**
     * Builds a bitmap icon from an inflated layout that shows the area's zone title and
     * description, adds it at latLng and tags the marker with the area. When zone is null, the
     * layout texts stay as they were inflated.
     */
    fun addAreaMarker(area: MapArea, latLng: LatLng): Marker? {
        val ctx = appContext
        val v = LayoutInflater.from(ctx).inflate(2131492998, null)
        val greenIcon = IconGenerator(ctx)
        greenIcon.setStyle(IconGenerator.STYLE_GREEN)
        greenIcon.setContentPadding(0, 0, 0, 0)
        greenIcon.setContentView(v)
        greenIcon.setBackground(ContextCompat.getDrawable(ctx, 2131231340))
        val titleTv = v.findViewById<TextView>(2131296960)
        val descTv = v.findViewById<TextView>(2131296959)
        val zone = area.zone
        if (zone != null) {
            titleTv.text = zone.title
            descTv.text = zone.description
        }
        val icon = BitmapUtils.fromBitmap(greenIcon.makeIcon())
        val marker = mapWrapper.secondary.addMarker(
            MarkerOptions()
                .icon(icon)
                .position(latLng)
        )
        // addMarker can give null; then nothing is tagged and null is returned.
        marker?.tag = area
        return marker
    }

    /**
     * Undoes a selection in two steps. First, each Scooter or LandalioLocation marker in the layer
     * that is not flagged removed and is tagged with a MapPinItem gets a fresh icon and z-index 0.
     * Then the selected marker is removed from the map if it has no tag or is not in the layer.
     * Returns at once when nothing is selected.
     */
    fun clearSelection(type: AreaType) {
        if (selectedItem == null) return
        // Scooter and landalio markers get their normal icon back
        layers[type]?.markers?.values?.filter { mi ->
            mi.item is Scooter || mi.item is LandalioLocation
        }?.forEach { mi ->
            if (!mi.isRemoved) {
                val m = mi.marker
                val item = m.tag
                if (item is MapPinItem) {
                    val icon = markerFactory.createIcon(appContext, item, null, null)
                    m.setZIndex(0f)
                    m.setIcon(icon)
                }
                mi.marker = m
            }
        }
        // A selected marker that does not belong to the layer is dropped from the map
        selectedItem?.takeIf { !it.isRemoved && (it.marker.tag == null || isMarkerInLayer(type, it.marker).not()) }?.let {
            it.isRemoved = true
            it.marker.hideInfoWindow()
            it.marker.remove()
        }
        AppLogger.instance.log("cancelMarkerSelection + ${selectedItem?.marker?.title} , id = ${selectedItem?.title}")
        selectedItem = null
    }

    /**
     * The selection is cleared first, while the layer still holds its markers, so the selected
     * marker is checked against the layer before it is emptied. Then every marker is flagged
     * removed, taken off the map and the map is cleared.
     */
    fun clearLayer(type: AreaType) {
        if (!layers.containsKey(type)) return
        clearSelection(type)
        layers[type]?.markers?.let { markers ->
            markers.values.forEach { mi ->
                mi.isRemoved = true
                mi.marker.hideInfoWindow()
                mi.marker.remove()
            }
            markers.clear()
        }
    }

    fun hasMarker(type: AreaType, title: String): Boolean {
        // Blank titles never count as present, so a marker with no title is never found.
        if (title.isBlank()) return false
        return if (!layers.containsKey(type)) false
        else layers[type]?.markers?.containsKey(title) ?: false
    }

    /**
     * Pin items are looked up by their own title and other tagged markers by the marker title; a
     * marker without a tag is never counted as in a layer.
     */
    fun isMarkerInLayer(type: AreaType, marker: Marker): Boolean {
        if (!layers.containsKey(type)) return false
        val item = marker.tag ?: return false
        return if (item is MapPinItem) hasMarker(type, item.title)
        else hasMarker(type, marker.title ?: "")
    }

    /**
     * Removes each marker whose item is an instance of klass, for example Scooter::class.java: it
     * is flagged removed, taken off the map and its entry dropped by title, while markers of other
     * kinds stay.
     */
    fun removeMarkersOfClass(type: AreaType, klass: Class<*>) {
        if (!layers.containsKey(type)) return
        val layer = layers[type] ?: return
        val markers = layer.markers
        val titles = ArrayList<String>()
        val matching = markers.values.filter { klass.isInstance(it.item) }
        matching.forEach { mi ->
            titles.add(mi.title)
            mi.isRemoved = true
            mi.marker.hideInfoWindow()
            mi.marker.remove()
        }
        titles.forEach { markers.remove(it) }
    }

    /**
     * Hides the overlay of the scooter shown before, or the default operation overlay when none
     * was shown, then shows this scooter's overlay. An overlay is built once per key and reused
     * afterwards, so a second scooter with the same groupId finds the one already stored.
     */
    fun showScooterArea(scooter: Scooter) {
        val type = AreaType.OPERATION
        if (!layers.containsKey(type)) return

        if (selectedScooter != null) {
            layers[type]?.polygons?.get(getLayerKey(type, selectedScooter))?.setAllVisible(false)
        } else {
            setDefaultAreaVisible(false)
        }

        // For a scooter with groupId 7 the key is default-addition-area-layer7.
        val overlay = layers[type]?.polygons?.get(getLayerKey(type, scooter))
        if (overlay != null) {
            overlay.setAllVisible(true)
        } else {
            // If getLayers or buildOverlays returns null, nothing is stored, but selectedScooter
            // still changes below.
            getLayers(type, scooter)?.let { matched ->
                layerBuilder.buildOverlays(matched, withCar = true)?.let { newOverlay ->
                    newOverlay.areaType = type
                    layers[type]?.polygons?.put(getLayerKey(type, scooter), newOverlay)
                }
            }
        }

        selectedScooter = scooter
    }

    /**
     * Returns to the default operation view: the default overlay is rebuilt if missing, the area
     * and extra polygons of every per-scooter overlay are hidden, and the default one is shown.
     * selectedScooter becomes null, so the next showScooterArea hides the default overlay.
     */
    fun resetOperationLayer() {
        val type = AreaType.OPERATION
        // The comparison with false skips the rebuild when there is no OPERATION layer, because
        // the expression is then null.
        if (layers[type]?.polygons?.containsKey(DEFAULT_AREA_LAYER) == false) {
            ensureDefaultOperationLayer()
        }
        layers[type]?.polygons?.filterNot { it.key == DEFAULT_AREA_LAYER }
            ?.values
            ?.flatMap { overlay ->
                Stream.concat(overlay.areaPolygons.stream(), overlay.extraPolygons.stream()).toList()
            }
            ?.forEach { polygon ->
                polygon.setVisible(false)
            }
        setDefaultAreaVisible(true)
        selectedScooter = null
    }

    /**
     * circleKey starts at -1, so the first call always draws a circle. Two calls with 500 in a row
     * return the stored circle the second time, shown again if hidden, at the centre where it was
     * first drawn. Any other distance removes the old circle and draws one at the current camera
     * target, with the distance as radius in metres.
     */
    fun drawCircle(distance: Int): Circle {
        // Same radius as before: reuse the circle and only make it visible again
        if (distance == circleKey) {
            val existing = circle
            if (existing != null) {
                if (existing.isVisible.not()) existing.setVisible(true)
                return existing
            }
        }
        circle?.remove()
        circleKey = distance
        val map = mapWrapper.secondary
        val center = map.getCameraPosition().target
        val ctx = layerBuilder.context
        val options = CircleOptions()
            .center(center)
            .radius(distance.toDouble())
            .fillColor(ContextCompat.getColor(ctx, 2131099733))
            .strokeColor(ContextCompat.getColor(ctx, 2131099732))
            .strokeWidth(2f)
        val newCircle = map.addCircle(options)
        circle = newCircle
        return newCircle
    }

    /**
     * Distance of the stored circle; -1 until drawCircle first runs.
     */
    private var circleKey: Int = -1

    /**
     * Cuts the outlines of the listed zones out of the last extra polygon of this scooter's
     * operation overlay. Zones are searched in all operation layers, since getLayers gets a null
     * scooter. setHoles replaces earlier holes, so ids that match no zone clear every hole.
     * Nothing changes when there are no layers, no overlay under the scooter's key or no extra
     * polygons.
     */
    fun highlightZones(zoneIds: List<String>, scooter: Scooter) {
        val type = AreaType.OPERATION
        val allLayers = getLayers(type, null) ?: return
        val overlay = layers[type]?.polygons?.get(getLayerKey(type, scooter)) ?: return

        if (allLayers.isEmpty()) return

        // Outlines of the given zones are cut out of the overlay polygon
        val holes = allLayers
            .flatMap { it.zones }
            .filter { zoneIds.contains(it.id) }
            .flatMap { zone -> zone.polygons }
            .map { geometry -> geometry.coordinates }
        overlay.extraPolygons
            .lastOrNull()
            ?.setHoles(holes)
    }

    /**
     * Lookup is by title only, so two items with the same title share one entry.
     */
    fun findMarker(type: AreaType, item: MapPinItem): MarkerInfo? {
        if (!layers.containsKey(type)) return null
        return layers[type]?.markers?.get(item.title)
    }

    /**
     * Returns the [Layer] objects from [zoneSource] that match [areaType].
     * Operation, warning and forbidden layers are looked up for [scooter]
     * when one is given; non-service areas have no layers.
     */
    private fun getLayers(areaType: AreaType, scooter: Scooter?): ArrayList<Layer>? {
        return when (areaType) {
            AreaType.OPERATION, AreaType.WARNING, AreaType.FORBIDDEN ->
                if (scooter != null) zoneSource.getLayersFor(areaType, scooter) else filterAll(areaType)
            AreaType.OTHER, AreaType.NON_ALERT, AreaType.ADVERTISEMENT -> filterAll(areaType)
            // Non-service areas give null, which callers treat as nothing to draw.
            AreaType.NON_SERVICE -> null
        }
    }

    /**
     * Does nothing when no marker is pinned.
     */
    fun clearPinnedMarker() {
        pinnedMarker?.let { m ->
            m.hideInfoWindow()
            m.remove()
            pinnedMarker = null
        }
    }

    /**
     * Builds an overlay from all operation layers, with the car option on, and stores it under
     * DEFAULT_AREA_LAYER. It does nothing without an OPERATION entry, or when no layers or no
     * overlay come back.
     */
    fun ensureDefaultOperationLayer() {
        val type = AreaType.OPERATION
        if (!layers.containsKey(type)) return
        filterAll(type)?.let { matched ->
            layerBuilder.buildOverlays(matched, withCar = true)?.let { overlay ->
                overlay.areaType = type
                layers[type]?.polygons?.putAll(
                    mapOf(DEFAULT_AREA_LAYER to overlay)
                )
            }
        }
    }

    fun removeOverlay() {
        mapOverlay?.remove()
    }

    /**
     * Returns false when this marker, compared by id, is already selected. Otherwise the entry is
     * looked up by the pin item's title or the marker title, and if none is found the marker is
     * added to the layer under its pin item's title. Returns true and selects the entry only if it
     * is not flagged removed; otherwise selectedItem stays as it was.
     */
    fun selectMarker(type: AreaType, marker: Marker): Boolean {
        if (!layers.containsKey(type)) return false
        val current = selectedItem
        if (current != null && current.marker.id == marker.id) return false
        var info: MarkerInfo? = null
        if (marker.tag != null) {
            val item = marker.tag
            info = if (item is MapPinItem) findMarker(type, item)
            else marker.title?.let { layers[type]?.markers?.get(it) }
        }
        if (info == null) {
            val title = (marker.tag as MapPinItem).title
            info = MarkerInfo(marker)
            layers[type]?.markers?.put(title, info)
        }
        return if (!info.isRemoved) {
            info.selected = true
            markerHelper.applyNormalIcon(appContext, info.marker)
            selectedItem = info
            AppLogger.instance.log("selectMarker: ${info.title} , id = " + info)
            true
        } else false
    }

    /**
     * Selects the scooter's existing marker, moving it to latLng if one is given, or adds a new
     * pin marker and stores it under the scooter's title. If the existing entry is flagged
     * removed, the call returns and the selection is unchanged.
     */
    fun selectScooter(type: AreaType, scooter: Scooter, latLng: LatLng?) {
        if (!layers.containsKey(type)) return
        val mi = findMarker(type, scooter)
        if (mi?.isRemoved == true) return
        val ctx = appContext
        val info = when {
            mi != null -> {
                latLng?.let { mi.marker.position = it }
                val m = mi.marker
                markerHelper.applyNormalIcon(ctx, m)
                mi.marker = m
                mi.selected = true
                mi
            }
            else -> {
                val m = markerHelper.addPinMarker(ctx, scooter, latLng)
                MarkerInfo(m).apply { selected = true }
            }
        }
        if (mi == null) {
            layers[type]?.markers?.put(scooter.title, info)
        }
        selectedItem = info
        AppLogger.instance.log("selectPinnableItem: ${info.title} , id = " + info)
    }

    /**
     * Only the default operation overlay is affected; per-scooter overlays keep their visibility.
     */
    fun setDefaultAreaVisible(visible: Boolean) {
        layers[AreaType.OPERATION]?.polygons?.get(DEFAULT_AREA_LAYER)?.setAllVisible(visible)
    }

    /**
     * Draws the warning, forbidden and other zone polygons for [scooter] that lie in
     * the visible region and are not drawn yet. Below zoom 14 all of them are removed.
     */
    fun refreshPolygons(scooter: Scooter?) {
        val map = mapWrapper.secondary
        val camera = map.getCameraPosition()
        val zoom = camera.zoom

        // Remove the alert polygons when zoomed out too far
        if (zoom < 14f) {
            alertPolygons.forEach { it.remove() }
            alertPolygons.clear()
            return
        }

        // Remove alert polygons outside the visible region
        val bounds = map.getProjection().getVisibleRegion().latLngBounds
        // A polygon counts as outside only when none of its points is in view, so one crossing the
        // edge stays drawn.
        alertPolygons.removeAll { polygon ->
            val outside = polygon.points.any { point -> bounds.contains(point) }.not()
            if (outside) polygon.remove()
            outside
        }

        // Resolve warning / forbidden / other layers for the current scooter
        val warningZones = getLayers(AreaType.WARNING, scooter)
        val forbiddenZones = getLayers(AreaType.FORBIDDEN, scooter)
        val otherZones = filterAll(AreaType.OTHER)
        // listOfNotNull skips types whose lookup gave null, and an empty list adds nothing.
        for (alertLayers in listOfNotNull(warningZones, forbiddenZones, otherZones)) {
            val overlay = if (alertLayers.isEmpty()) {
                null
            } else {
                // Stroke width is 3 dp in pixels; at a display density of 2.0 that is 6 px.
                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f,
                    layerBuilder.context.resources.displayMetrics
                )
                // A geometry whose coordinates equal the points of a polygon already drawn is
                // skipped, so refreshing at the same camera does not draw duplicates.
                val existingPoints = alertPolygons.map { it.points }
                val target = layerBuilder.mapRenderer
                val visibleBounds = target.getProjection().getVisibleRegion().latLngBounds
                val drawn = alertLayers.flatMap { layer ->
                    layer.zones.flatMap { zone ->
                        zone.polygons.mapNotNull { geometry ->
                            val alreadyDrawn = existingPoints.contains(geometry.coordinates)
                            if (MapBoundsUtils.boundsContainsAny(visibleBounds, geometry.coordinates) && alreadyDrawn.not()) {
                                val options = PolygonOptions().addAll(geometry.coordinates)
                                // If either colour fails to parse, both fall back to fixed
                                // colours, so a bad border colour also replaces a valid fill
                                // colour.
                                try {
                                    options.strokeColor(HexColorParser.parseColor(zone.polygonsBorderColor))
                                    options.fillColor(HexColorParser.parseColor(zone.polygonsFilledColor))
                                } catch (e: Exception) {
                                    options.strokeColor(Color.parseColor("#FF87C036"))
                                    options.fillColor(Color.parseColor("#0087C036"))
                                }
                                options.strokeWidth(width)
                                // Each polygon takes its layer's z-index and is tagged with its
                                // layer and zone.
                                options.zIndex(layer.getzIndex())
                                val polygon = target.addPolygon(options)
                                polygon.tag = MapArea(layer, zone)
                                polygon
                            } else {
                                null
                            }
                        }
                    }
                }
                AreaOverlays().apply { areaPolygons = drawn }
            }
            overlay?.let { alertPolygons.addAll(it.areaPolygons) }
        }
    }

    companion object {
        private const val DEFAULT_AREA_LAYER = "default-area-layer"
        private const val DEFAULT_ADDITION_AREA_LAYER = "default-addition-area-layer"
        private const val DEFAULT_WARNING_LAYER = "default-warning-layer"
        private const val DEFAULT_FORBIDDEN_LAYER = "default-forbidden-layer"
        private const val DEFAULT_OTHER_LAYER = "default-other-layer"
        private const val DEFAULT_NON_ALERT_AREA_LAYER = "default-non-alert-area-layer"
        private const val DEFAULT_ADVERTISEMENT_LAYER = "default-advertisement-layer"
        private const val DEFAULT_NON_SERVICE_LAYER = "default-non-service-layer"

        /**
         * Operation, warning and forbidden keys end with the scooter's groupId, so scooters of one
         * group share an overlay: groupId 7 gives default-warning-layer7, and a null scooter
         * appends the text null. Other types ignore the scooter and use a fixed key.
         */
        @JvmStatic
        fun getLayerKey(type: AreaType, scooter: Scooter?): String = when (type) {
            AreaType.OPERATION -> "$DEFAULT_ADDITION_AREA_LAYER${scooter?.groupId}"
            AreaType.WARNING -> "$DEFAULT_WARNING_LAYER${scooter?.groupId}"
            AreaType.FORBIDDEN -> "$DEFAULT_FORBIDDEN_LAYER${scooter?.groupId}"
            AreaType.OTHER -> DEFAULT_OTHER_LAYER
            AreaType.NON_ALERT -> DEFAULT_NON_ALERT_AREA_LAYER
            AreaType.ADVERTISEMENT -> DEFAULT_ADVERTISEMENT_LAYER
            AreaType.NON_SERVICE -> DEFAULT_NON_SERVICE_LAYER
        }
    }
}
