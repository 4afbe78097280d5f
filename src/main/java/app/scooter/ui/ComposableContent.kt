/*
 * Supplies three composable bodies behind one c(first, composer, changed) call, chosen by variant.
 * Variant 0 draws a warning icon above the 12 sp insurance text. Variant 1 draws an icon button
 * for a PlanItem. Any other value draws the "see details" text followed by a next-arrow icon. Only
 * variant 1 reads first. Every variant casts the second argument to B0.m_2 and the third to
 * Number, and c always returns Unit.
 */
package app.scooter.ui

import app.map.PlanClickAction
import app.plan.PlanItem
import app.theme.ColorPalette
import app.util.DeviceIdProvider
import app.util.DrawableResources
import app.util.UnitConverter
import x0.K3_2
import x0.k1_2
import x0.r2_2

// Composable content: the insurance warning row, the item button and the "see details" row.
class ComposableContent(@JvmField val variant: Int) : pe.l_2 {

    override fun c(first: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (variant) {
            0 -> {
                val composer = composerArg as B0.m_2
                // Content is built unless changedArg masked with 0x11 equals 16 and composer.z()
                // is true. For example, 16 gives 16, so z() decides; 17 gives 17, so the content
                // is always built. The other path only calls P().
                if (((changedArg as Number).toInt() and 0x11) == 16 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    val horizontalAlignment = N0.b_2.k
                    val spacing = 16f
                    // The 16 spacing feeds g0.l_2.g and is also the first value passed with 8f to
                    // a_2.l.
                    val verticalArrangement = g0.l_2.g(spacing)
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        N0.o_2.a,
                        spacing, 8f
                    )
                    val rowMeasurePolicy = g0.v0.b(
                        verticalArrangement,
                        horizontalAlignment,
                        composer,
                        54
                    )
                    val composerImpl = composer as B0.t_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val parentModifier = N0.a_2.d(composer, modifier)
                    val measurePolicy = m1.j_2.b
                    composerImpl.Z()
                    // When the composer's O flag is set, m(measurePolicy) runs; otherwise i0()
                    // does. After that, the W calls pass the measure policy, the local map and the
                    // modifier along with their m1.j_2 setters.
                    if (composerImpl.O) {
                        composerImpl.m(measurePolicy)
                    } else {
                        composerImpl.i0()
                    }
                    B0.d_2.W(composer, rowMeasurePolicy, m1.j_2.g)
                    B0.d_2.W(composer, localMap, m1.j_2.f)
                    val setKeyHash = m1.j_2.j
                    // a0 is skipped only when O is clear and K() already equals keyHash.
                    if (composerImpl.O || composerImpl.K() != keyHash) {
                        Ve.b_2.a0(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    B0.d_2.W(composer, parentModifier, m1.j_2.d)
                    val resourceId = 2131231674
                    k1_2.a(
                        DrawableResources.painter(resourceId, composer, 0),
                        "Warning Icon",
                        null,
                        U0.v_2.g,
                        composer,
                        3120,
                        4
                    )
                    val fontSize = UnitConverter.sp(12)
                    val text = DeviceIdProvider.string(composer, z.R.string.scooter_timeplan_insurance)
                    K3_2.b(
                        text, null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3072, 0, 131062
                    )
                    composerImpl.r(true)
                }
            }

            1 -> {
                val item = first as PlanItem
                val composer = composerArg as B0.m_2
                var changed = (changedArg as Number).toInt()
                // When changed has neither the 2 bit nor the 4 bit, g(item) adds one of them: 4 if
                // it returns true, 2 if false. For example, 0 becomes 4 when g is true.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as B0.t_2).g(item)) 4 else 2
                }
                // The mask 0x13 equals 18 only when bits 2 and 16 are set and bit 1 is clear; only
                // then can z() send it to P(). With changed 4 from above, 4 and 0x13 gives 0, so
                // the button is built.
                if ((changed and 0x13) == 18 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.k(N0.o_2.a, 20f),
                        4f, 0.0f, 0.0f, 0.0f, 14
                    )
                    val composerImpl = composer as B0.t_2
                    composerImpl.V(-2110080619)
                    // True when bits 2, 4 and 8 of changed read exactly 4, as after g(item)
                    // returned true.
                    val itemChanged = (changed and 0xe) == 4
                    var onClick = composerImpl.K()
                    // The click action stored in the composer is reused unless the item changed or
                    // K() returned B0.l_2.a. In those cases a new PlanClickAction(item, 7) is made
                    // and stored with f0, so later passes with the same item keep the same lambda.
                    if (itemChanged || onClick === B0.l_2.a) {
                        onClick = PlanClickAction(item, 7)
                        composerImpl.f0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickFunction = onClick as Function0<Unit>
                    composerImpl.r(false)
                    r2_2.k(clickFunction, modifier, false, null, null, IconContent.info, composerImpl, 196656, 28)
                }
            }

            else -> {
                val composer = composerArg as B0.m_2
                // Same skip rule as variant 0: changedArg masked with 0x11 equal to 16, with z()
                // true, calls P() and draws nothing.
                if (((changedArg as Number).toInt() and 0x11) == 16 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    val title = DeviceIdProvider.string(composer, z.R.string.common_see_details)
                    // The same color is passed to both the title text and the arrow icon.
                    val titleLarge = ColorPalette.primary
                    val seeDetails = androidx.compose.foundation.layout.a_2.o(
                        N0.o_2.a,
                        0.0f, 0.0f, 4f, 0.0f, 11
                    )
                    K3_2.b(
                        title,
                        seeDetails,
                        titleLarge,
                        0L,
                        null,
                        A1.m_2.f,
                        null,
                        0L,
                        null,
                        G1.i_2(6),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer, 197040, 0, 130520
                    )
                    val imageVector = DrawableResources.painter(
                        z.R.drawable.next_arrow,
                        composer, 0
                    )
                    k1_2.a(
                        imageVector,
                        "Next Icon",
                        null,
                        titleLarge,
                        composer,
                        3120,
                        4
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Shared instances, one per variant. Since c tests 0, 1 and else, the 2 of seeDetailsRow falls
     * into the else branch.
     */
    companion object {
        @JvmField
        val warningRow = ComposableContent(0)

        @JvmField
        val infoButton = ComposableContent(1)

        @JvmField
        val seeDetailsRow = ComposableContent(2)
    }
}
