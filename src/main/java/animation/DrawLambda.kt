/*
 * One callback class serving two roles chosen by caseId: case 0 places a PlaceableItem inside a
 * PlaceScope, and any other id draws the content and then an extra painted shape. The constructor
 * fields are cast to different types in each branch, so callers must pass values that match their
 * caseId.
 */
package animation

import nodes.MeasureScope
import drawing.StringUtils
import helpers.OffsetPacker
import graphics.PaintSource
import styles.DrawStyle
import layout.PlaceScope
import layout.PlaceableItem
import layers.LayerSpec
import units.OffsetValue

class DrawLambda(
    val target: Any,
    val offset: Long,
    val size: Long,
    val scope: Any,
    val caseId: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (caseId) {
            0 -> {
                val s: PlaceScope = p as PlaceScope
                val layer: LayerSpec = scope as LayerSpec
                val d: PlaceableItem = target as PlaceableItem
                // Adds the two packed offsets component-wise (high and low 32 bits).
                val combined: Long = OffsetPacker.pack((offset shr 32).toInt() + (size shr 32).toInt(), offset.toInt() + size.toInt())
                // The item is registered with the scope before placeAt, at the combined offset
                // plus its own base offset.
                PlaceScope.register(s, d)
                d.placeAt(OffsetValue.plus(combined, d.baseOffset), 0f, layer)
            }

            else -> {
                val it: MeasureScope = p as MeasureScope
                // The existing content is drawn first, and StringUtils.draw then paints over it.
                it.drawContent()
                StringUtils.draw(it, target as PaintSource, offset, size, 0f, scope as DrawStyle, 104)
            }
        }
    }
}
