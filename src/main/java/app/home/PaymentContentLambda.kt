/*
 * Renders one of five composable bodies, chosen by kind. The three untyped slots item, listener
 * and label hold different inputs in each body: a post card (0), a row of selectable chips (1), a
 * payment-method row with an optional icon and subtitle (2), an area built by z0.g_2.a around
 * StateContentLambda (3), and, for any other kind, a row that invokes a caller-supplied J0.b_2
 * before a title, an optional subtitle and a next icon. Every body first tests its change flags
 * and may call P() instead of emitting. Callbacks are read back with K() and are built again and
 * stored with f0 only when a checked input changed or nothing was stored yet. Each V(...) call in
 * a body is matched later by an r(false) in the same body, and these pairs nest, so keep them
 * paired when editing.
 */
package app.home

import app.analytics.events.EventLogger
import app.callbacks.ClickLambda
import app.feed.ItemCallbackLambda
import app.feed.LabelContentLambda
import app.records.ActionButton
import app.records.RefreshLambda
import app.refresh.StateContentLambda
import app.theme.ColorPalette
import com.google.android.gms.internal.measurement.J2_2
import com.lanvoza.model.domain.WordPressPost
import g0.v0
import app.util.q6
import app.util.x6_2
import app.util.y6_2
import x0.A0_2
import x0.A2_2
import x0.B0_2
import x0.E0_2
import x0.K3_2
import x0.W0_2
import x0.k1_2
import x0.r2_2

/** Payment content lambda; the kind selects the body. */
class PaymentContentLambda(
    @JvmField val item: Any?,
    @JvmField val listener: Any?,
    @JvmField val label: Any?,
    @JvmField val kind: Int,
) : pe.l_2 {

    /**
     * Each branch casts rawComposer to B0.m_2 and B0.t_2 and casts the three slots to the types it
     * needs. A kind paired with inputs of other types fails at the cast with ClassCastException.
     * The unchecked function casts are why the suppression is present, and every branch returns
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun c(scope: Any?, rawComposer: Any?, rawChanged: Any?): Any? {
        // A value read back from K() that is identical to this marker counts as absent, which
        // forces the callback to be built and stored.
        val empty = B0.l_2.a
        when (kind) {
            0 -> {
                val composer = rawComposer as B0.m_2
                // The mask 0x11 (17) keeps bits 0 and 4. For example, flags 16 mask to 16, so P()
                // runs if z() also returns true. Flags of 17 mask to 17 and flags of 0 mask to 0,
                // and both of those render the card.
                if (((rawChanged as Number).toInt() and 0x11) == 16 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    // The numbers 208 and 130 are applied to the empty base modifier N0.o_2.a. The
                    // visibility callback is added on top of this result below.
                    val modifier = androidx.compose.foundation.layout.c_2.l(N0.o_2.a, 208f, 130f)
                    val composerImpl = composer as B0.t_2
                    composerImpl.V(643713950)
                    val post = item as WordPressPost
                    // The non-short-circuit or makes both checks run on every pass. Using || would
                    // skip the logger check whenever the post check reports a change.
                    val postChanged = composerImpl.i(post)
                    val logger = listener as EventLogger
                    val changed = postChanged or composerImpl.i(logger)
                    var onVisible: Any? = composerImpl.K()
                    // A new ItemCallbackLambda(8, post, logger) captures this pass's post and
                    // logger only when a check fired or the marker was read. Otherwise the
                    // instance read back is used as is.
                    if (changed || onVisible === empty) {
                        onVisible = ItemCallbackLambda(8, post, logger)
                        composerImpl.f0(onVisible)
                    }
                    val onVisibleFunction = onVisible as Function1<Any?, Unit>
                    composerImpl.r(false)
                    val modifier1 = q6.d(modifier, onVisibleFunction)
                    val shape = n0.e_2.a(8)
                    val colors = r2_2.v(ColorPalette.background, 0L, 0L, 0L, composerImpl, 6, 14)
                    composerImpl.V(643725483)
                    val onTap = label as Function1<Any?, Unit>
                    // g checks the function value and i checks the post. If either reports a
                    // change, ClickLambda(2, onTap, post) is built again, so the tap always goes
                    // to the current label callback with the current post.
                    val clickChanged = composerImpl.g(onTap) or composerImpl.i(post)
                    var onClick: Any? = composerImpl.K()
                    if (clickChanged || onClick === empty) {
                        onClick = ClickLambda(2, onTap, post)
                        composerImpl.f0(onClick)
                    }
                    val onClickFunction = onClick as Function0<Unit>
                    composerImpl.r(false)
                    // The card body is a PostCardContent for the same post, wrapped through
                    // J0.c_2.c. The shape built with 8 and the colors based on
                    // ColorPalette.background are passed through to r2_2.f.
                    r2_2.f(onClickFunction, modifier1, false, shape, colors, null, null, null,
                            J0.c_2.c(-1370371842, composerImpl, PostCardContent(post)), composerImpl, 100663296, 228)
                }
                return Unit
            }
            1 -> {
                val composer = rawComposer as B0.m_2
                if (((rawChanged as Number).toInt() and 0x11) == 16 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    // The chips sit in a node laid out by rowPolicy, which is built from
                    // g0.l_2.g(16f) and N0.b_2.j. The modifier passes 8 in its first numeric slot.
                    val modifier = androidx.compose.foundation.layout.a_2.o(N0.o_2.a, 8f, 0.0f, 0.0f, 0.0f, 14)
                    val rowPolicy = v0.b(g0.l_2.g(16f), N0.b_2.j, composer, 6)
                    val composerImpl = composer as B0.t_2
                    // compositeKey is read before the node is started. It is compared after the
                    // node opens with the value read back, so the hash setter runs only for a new
                    // node or when the two differ.
                    val compositeKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = N0.a_2.d(composer, modifier)
                    val constructor = m1.j_2.b
                    // Creates or reuses the layout node.
                    composerImpl.Z()
                    // O selects the path: the constructor is passed to m() when O is true, and
                    // i0() is called otherwise. Either way the policy, the local map and the
                    // modifier are then written with B0.d_2.W.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    // These writes sit between Z() and this body's final r(true), which pair up
                    // around the node.
                    B0.d_2.W(composer, rowPolicy, m1.j_2.g)
                    B0.d_2.W(composer, localMap, m1.j_2.f)
                    val setCompositeKeyHash = m1.j_2.j
                    // For example, on a first pass with O true the hash is set unconditionally. On
                    // a later pass with O false, it is set only if K() returns something other
                    // than compositeKey.
                    if (composerImpl.O || composerImpl.K() != compositeKey) {
                        Ve.b_2.a0(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    B0.d_2.W(composer, materialized, m1.j_2.d)
                    composerImpl.V(320098382)
                    // One chip is emitted per ActionButton in item, and an empty list emits only
                    // the row node. Selection uses identity (===), so only the very instance held
                    // in listener is selected, and a null listener selects none.
                    for (button in item as je.a_2<ActionButton>) {
                        val selected = (listener as ActionButton?) === button
                        val shape = n0.e_2.a(32)
                        val defaultHeight = W0_2.a
                        val chipSelectedBackground = ColorPalette.chipSelectedBackground
                        val colorsLocal = E0_2.a
                        val selectedLabelColor = ((composer as B0.t_2).l(colorsLocal) as B0_2).b
                        val chipBackground = ColorPalette.chipBackground
                        val unspecified = U0.v_2.g
                        val colorScheme = composerImpl.l(colorsLocal) as B0_2
                        // The default chip colors are built once and stored in the color scheme's
                        // Q field. Later buttons and later passes read the stored A2_2 instead of
                        // deriving its 13 colors again.
                        var defaultColors = colorScheme.Q
                        if (defaultColors == null) {
                            val transparent = U0.v_2.f
                            val labelColor = E0_2.c(colorScheme, A0.o_2.n)
                            val iconToken = A0.o_2.r
                            val leadingIconColor = E0_2.c(colorScheme, iconToken)
                            val trailingIconColor = E0_2.c(colorScheme, iconToken)
                            val disabledLabelBase = E0_2.c(colorScheme, A0.o_2.b)
                            // Each disabled variant passes a base color from E0_2.c and a second
                            // A0.o_2 value to U0.v_2.b. The leading and trailing icons share the
                            // same token pair.
                            val disabledLabelColor = U0.v_2.b(A0.o_2.c, disabledLabelBase)
                            val disabledIconToken = A0.o_2.o
                            val disabledIconBase = E0_2.c(colorScheme, disabledIconToken)
                            val disabledIconAlpha = A0.o_2.p
                            val disabledLeadingIconColor = U0.v_2.b(disabledIconAlpha, disabledIconBase)
                            val disabledTrailingIconColor = U0.v_2.b(disabledIconAlpha, E0_2.c(colorScheme, disabledIconToken))
                            val selectedContainerColor = E0_2.c(colorScheme, A0.o_2.h)
                            val disabledSelectedBase = E0_2.c(colorScheme, A0.o_2.f)
                            val disabledSelectedContainerColor = U0.v_2.b(A0.o_2.g, disabledSelectedBase)
                            val selectedLabel = E0_2.c(colorScheme, A0.o_2.m)
                            val selectedIconToken = A0.o_2.q
                            val selectedLeadingIconColor = E0_2.c(colorScheme, selectedIconToken)
                            val selectedTrailingIconColor = E0_2.c(colorScheme, selectedIconToken)
                            // transparent fills both the first and the fifth slot of the 13.
                            defaultColors = A2_2(transparent, labelColor, leadingIconColor, trailingIconColor, transparent,
                                    disabledLabelColor, disabledLeadingIconColor, disabledTrailingIconColor,
                                    selectedContainerColor, disabledSelectedContainerColor, selectedLabel,
                                    selectedLeadingIconColor, selectedTrailingIconColor)
                            colorScheme.Q = defaultColors
                        }
                        // Only three slots receive screen colors: chipBackground is first,
                        // chipSelectedBackground is ninth, and selectedLabelColor, read from the
                        // colors local, is eleventh. Every other slot gets unspecified.
                        val chipColors = defaultColors.a(chipBackground, unspecified, unspecified, unspecified, unspecified,
                                unspecified, unspecified, unspecified, chipSelectedBackground, unspecified,
                                selectedLabelColor, unspecified, unspecified)
                        composerImpl.V(-326127827)
                        val onSelect = label as Function1<Any?, Unit>
                        // The check is keyed on both the callback and the current button, so each
                        // chip builds its own ClickLambda(15, onSelect, button) when either
                        // changes.
                        val selectChanged = composerImpl.g(onSelect) or composerImpl.g(button)
                        var onClick: Any? = composerImpl.K()
                        if (selectChanged || onClick === empty) {
                            onClick = ClickLambda(15, onSelect, button)
                            composerImpl.f0(onClick)
                        }
                        val onClickFunction = onClick as Function0<Unit>
                        composerImpl.r(false)
                        // The chip label is LabelContentLambda for this button with selector 3.
                        // The chip's selected flag and its cached click callback come from this
                        // iteration.
                        A0_2.a(selected, onClickFunction, J0.c_2.c(-1673814335, composer, LabelContentLambda(button, 3)), null,
                                false, null, null, shape, chipColors, null, null, null, composer, 384, 6)
                    }
                    // The r(false) pairs with V(320098382), opened before the loop, and r(true)
                    // pairs with the Z() that began the row node.
                    composerImpl.r(false)
                    composerImpl.r(true)
                }
                return Unit
            }
            2 -> {
                val composer = rawComposer as B0.m_2
                if (((rawChanged as Number).toInt() and 0x11) == 16 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    // This payment-method row holds, in order, an optional icon from item, the
                    // title from listener, an optional subtitle from label, a g0.f_2.b call on
                    // J2_2.Q of the base modifier, and a trailing icon.
                    val centerVertically = N0.b_2.k
                    val baseModifier = N0.o_2.a
                    val rowPolicy = v0.b(g0.l_2.a, centerVertically, composer, 48)
                    val composerImpl = composer as B0.t_2
                    val compositeKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = N0.a_2.d(composer, baseModifier)
                    val constructor = m1.j_2.b
                    // Creates or reuses the layout node.
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    B0.d_2.W(composer, rowPolicy, m1.j_2.g)
                    B0.d_2.W(composer, localMap, m1.j_2.f)
                    val setCompositeKeyHash = m1.j_2.j
                    if (composerImpl.O || composerImpl.K() != compositeKey) {
                        Ve.b_2.a0(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    B0.d_2.W(composer, materialized, m1.j_2.d)
                    composerImpl.V(1750160209)
                    // A null icon emits nothing, so the title comes first. When an icon is
                    // present, its modifier passes 16 in the third slot.
                    val icon = item as Z0.c_2?
                    if (icon != null) {
                        k1_2.a(icon, "Payment Method Icon",
                                androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 0.0f, 16f, 0.0f, 11), 0L,
                                composer, 432, 8)
                    }
                    composerImpl.r(false)
                    // listener must be a non-null String here, or the cast throws.
                    K3_2.b(listener as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131070)
                    composerImpl.V(1750168978)
                    // The subtitle is emitted only for a non-null label. Its color comes from
                    // x6_2.a with 2131100552, and its modifier passes 8 in the first slot.
                    val subtitle = label as String?
                    if (subtitle != null) {
                        val subtitleColor = x6_2.a(composer, 2131100552)
                        K3_2.b(subtitle, androidx.compose.foundation.layout.a_2.o(baseModifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                                subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 48, 0, 131064)
                    }
                    composerImpl.r(false)
                    // The g0.f_2.b call is made between the texts and the trailing icon.
                    g0.f_2.b(composer, J2_2.Q(baseModifier))
                    // The trailing icon comes from y6_2.c with 2131231377, which is the same value
                    // the last branch uses.
                    k1_2.a(y6_2.c(2131231377, composer, 0), "Navigate Next Icon", null, 0L, composer, 48, 12)
                    composerImpl.r(true)
                }
                return Unit
            }
            3 -> {
                // Only this branch uses scope, which holds padding values that feed both the
                // change flags and the modifier.
                val paddingValues = scope as g0.q0_2
                val composer = rawComposer as B0.m_2
                val changed = (rawChanged as Number).toInt()
                // If bits 1 and 2 of the flags are clear, 4 or 2 is OR-ed in depending on the
                // check of paddingValues. For example, flags 16 become 20 when the check fires,
                // and 20 & 0x13 = 16 renders. If the check does not fire, the flags become 18, and
                // 18 & 0x13 = 18 may skip when z() is true.
                val dirty = if ((6 and changed) == 0) changed or (if ((composer as B0.t_2).g(paddingValues)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    val modifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, paddingValues),
                            ColorPalette.background, U0.N_2.a)
                    // listener is a Boolean state whose value is read once per pass and passed
                    // first to z0.g_2.a. The state object itself goes into RefreshLambda.
                    val state = listener as B0.m0_2<Boolean>
                    val enabled = state.value
                    val composerImpl = composer as B0.t_2
                    composerImpl.V(234111338)
                    val source = item as a3.b_2<*>
                    val sourceChanged = composerImpl.i(source)
                    var onRefresh: Any? = composerImpl.K()
                    // Only the source is checked. The state passed to RefreshLambda(source, state,
                    // 1) is captured at the moment the lambda is built.
                    if (sourceChanged || onRefresh === empty) {
                        onRefresh = RefreshLambda(source, state, 1)
                        composerImpl.f0(onRefresh)
                    }
                    val onRefreshFunction = onRefresh as Function0<Unit>
                    composerImpl.r(false)
                    // label is a second Boolean state, handed with source to StateContentLambda(8,
                    // ...) as the content.
                    val state1 = label as B0.m0_2<Boolean>
                    z0.g_2.a(enabled, onRefreshFunction, modifier, null, null, null,
                            J0.c_2.c(1523066437, composerImpl, StateContentLambda(8, source, state1)), composerImpl, 1572864, 56)
                }
                return Unit
            }
            else -> {
                val composer = rawComposer as B0.m_2
                if (((rawChanged as Number).toInt() and 0x11) == 16 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    // The modifier uses 15 for the first, second and fourth values and 20 for the
                    // third.
                    val baseModifier = N0.o_2.a
                    val padding = 15f
                    val modifier = androidx.compose.foundation.layout.a_2.n(baseModifier, padding, padding, 20f, padding)
                    val centerVertically = N0.b_2.k
                    val rowPolicy = v0.b(g0.l_2.a, centerVertically, composer, 48)
                    val composerImpl = composer as B0.t_2
                    val compositeKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = N0.a_2.d(composer, modifier)
                    val constructor = m1.j_2.b
                    // Creates or reuses the layout node.
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    B0.d_2.W(composer, rowPolicy, m1.j_2.g)
                    B0.d_2.W(composer, localMap, m1.j_2.f)
                    val setCompositeKeyHash = m1.j_2.j
                    if (composerImpl.O || composerImpl.K() != compositeKey) {
                        Ve.b_2.a0(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    B0.d_2.W(composer, materialized, m1.j_2.d)
                    // The caller-supplied content in item is invoked directly with the composer
                    // and 0 as its flags. It is called before the title, so it is emitted first
                    // inside the row.
                    val integer = 0
                    (item as J0.b_2).invoke(composer, integer)
                    val titleModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                    K3_2.b(listener as String, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 48, 0, 131068)
                    composerImpl.V(1614976733)
                    val subtitle = label as String?
                    if (subtitle != null) {
                        // The subtitle uses ColorPalette.secondaryText and passes 10 in the first
                        // slot, where the title passes 8.
                        K3_2.b(subtitle, androidx.compose.foundation.layout.a_2.o(baseModifier, 10f, 0.0f, 0.0f, 0.0f, 14),
                                ColorPalette.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 432, 0, 131064)
                    }
                    composerImpl.r(false)
                    g0.f_2.b(composer, J2_2.Q(baseModifier))
                    // This body mirrors kind 2 but uses a different content description and the
                    // same y6_2.c value.
                    k1_2.a(y6_2.c(2131231377, composer, 0), "Next Icon", null, 0L, composer, 48, 12)
                    composerImpl.r(true)
                }
                return Unit
            }
        }
    }
}
