/*
 * Computes per-state target values for an enter/exit transition driven by DataStoreOwner, with src
 * as the packed full size. caseId 0 yields a SizeValue from the changeSize size functions. caseId
 * 1 yields an offset that corrects for differing alignments on exit. Any other id yields an offset
 * from the slide functions. Visible always maps to src or zero, so the animations settle on the
 * unmodified layout.
 */
package animation

import units.Direction
import units.OffsetValue
import units.SizeValue

class OffsetLambda(
    val owner: DataStoreOwner,
    val src: Long,
    val caseId: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (caseId) {

        0 -> {
            val s: RequestLabel = p as RequestLabel
            SizeValue(
                when (s) {
                    // With no enter changeSize, or when its size function returns null, PreEnter
                    // keeps the full size src.
                    RequestLabel.PreEnter -> owner.enter.data.changeSize?.size?.invoke(SizeValue(src))?.packed ?: src
                    RequestLabel.Visible -> src
                    RequestLabel.PostExit -> owner.exit.data.changeSize?.size?.invoke(SizeValue(src))?.packed ?: src
                }
            )
        }

        1 -> {
            val s: RequestLabel = p as RequestLabel
            OffsetValue(
                if (owner.alignment != null && owner.targetAlignment() != null && owner.alignment != owner.targetAlignment())
                    when (s) {
                        RequestLabel.PreEnter -> 0L
                        RequestLabel.Visible -> 0L
                        // The exit offset is where targetAlignment places the exit size inside
                        // src, minus where alignment places it. Both use left-to-right direction.
                        // Without an exit changeSize it stays 0.
                        RequestLabel.PostExit ->
                            owner.exit.data.changeSize?.let { changeSize ->
                                val endSize: Long = changeSize.size(SizeValue(src)).packed
                                val targetOffset: Long = owner.targetAlignment()!!.align(src, endSize, Direction.Ltr)
                                OffsetValue.minus(targetOffset, owner.alignment!!.align(src, endSize, Direction.Ltr))
                            } ?: 0L
                    }
                else 0L
            )
        }

        else -> {
            val s: RequestLabel = p as RequestLabel
            // Both slide offsets are computed before the when, even for Visible, which uses
            // neither.
            val startOffset: Long = owner.enter.data.slide?.slideOffset?.invoke(SizeValue(src))?.packed ?: 0L
            val endOffset: Long = owner.exit.data.slide?.slideOffset?.invoke(SizeValue(src))?.packed ?: 0L
            OffsetValue(
                when (s) {
                    RequestLabel.PreEnter -> startOffset
                    RequestLabel.Visible -> 0L
                    RequestLabel.PostExit -> endOffset
                }
            )
        }
    }
}
