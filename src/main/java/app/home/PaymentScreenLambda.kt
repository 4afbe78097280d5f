/*
 * Renders one of four composable bodies, chosen by kind. These are a session row passed to
 * app.util.U_2.b (0), an r2_2.k element whose click runs StateClickLambda and whose content is an
 * ActionHost (1), a column with a heading, body text and an optional ToggleRow (2), and, for any
 * other kind, a column of built-up text containing a "coupons" link followed by a D4_2 element.
 * action and value change type from branch to branch, while onClick is always a one-argument
 * function. Callbacks are read back with K() and are built again and stored with f0 only when a
 * checked input changed or nothing was stored.
 */
package app.home

import B0.i1_2
import app.analytics.events.EventLogger
import app.cards.SessionRowContent
import app.links.LinkListenerLambda
import app.theme.ColorPalette
import app.pelvevo.ActionHost
import app.pelvevo.PelveVoComposables
import app.util.A6_2
import app.util.r5_2
import app.core2.D4_2
import x0.K3_2
import x0.r2_2

/** Payment screen lambda; the kind selects the body. */
class PaymentScreenLambda(
    @JvmField val action: Any?,
    @JvmField val value: Any?,
    @JvmField val onClick: Function1<Any?, Unit>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The callback comes first here, and stateRef goes into the value slot. Kind 1 later casts
     * value to i1_2 for ActionHost.
     */
    constructor(onClick: Function1<Any?, Unit>, action: Any?, stateRef: i1_2, kind: Int) : this(action, stateRef, onClick, kind)

    /**
     * There is no scope argument, so the change flags arrive as the second parameter. Each branch
     * casts action and value to its own types, and a mismatch throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        val empty = B0.l_2.a
        val baseModifier = N0.o_2.a
        when (kind) {
            0 -> {
                val composer = rawComposer as B0.m_2
                // The mask here is 3. For example, flags of 2 mask to 2 and may skip when z() is
                // true, while flags of 3 or 0 render.
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    val shape = g0.l_2.g(10f)
                    val padding = androidx.compose.foundation.layout.a_2.a(28f, 0.0f, 2)
                    val composerImpl = composer as B0.t_2
                    composerImpl.V(1726081433)
                    // action must be a SessionUiState and value an EventLogger. The card, the
                    // logger and onClick are all checked, so SessionRowContent(..., 1) is built
                    // again if any of the three changes.
                    val sessionCard = action as SessionUiState
                    val cardChanged = composerImpl.i(sessionCard)
                    val logger = value as EventLogger
                    val changed = cardChanged or composerImpl.i(logger) or composerImpl.g(onClick)
                    var content: Any? = composerImpl.K()
                    if (changed || content === empty) {
                        content = SessionRowContent(sessionCard, logger, onClick, 1)
                        composerImpl.f0(content)
                    }
                    val onClick1 = content as Function1<Any?, Unit>
                    composerImpl.r(false)
                    // The stored SessionRowContent goes in as the one-argument callback, together
                    // with the modifier built from 1.0f, the shape from 10 and the padding from
                    // 28.
                    app.util.U_2.b(modifier, null, padding, false, shape, null, null, false, onClick1, composerImpl, 24966)
                }
                return Unit
            }
            1 -> {
                val composer = rawComposer as B0.m_2
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    val composerImpl = composer as B0.t_2
                    composerImpl.V(608130633)
                    // Only onClick is checked. The state cast from action is captured when
                    // StateClickLambda(..., 4) is built, so a different state with the same
                    // onClick keeps the earlier lambda.
                    val changed = composerImpl.g(onClick)
                    var showDialog: Any? = composerImpl.K()
                    if (changed || showDialog === empty) {
                        showDialog = StateClickLambda(onClick, action as B0.m0_2<Boolean>, 4)
                        composerImpl.f0(showDialog)
                    }
                    val onClick1 = showDialog as Function0<Unit>
                    composerImpl.r(false)
                    // value must be an i1_2 here, and it is handed to ActionHost with selector 1
                    // as the content.
                    r2_2.k(onClick1, null, false, null, null,
                            J0.c_2.c(1563956062, composerImpl, ActionHost(value as i1_2, 1)), composerImpl, 196608, 30)
                }
                return Unit
            }
            2 -> {
                val composer = rawComposer as B0.m_2
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    // The heading comes from A6_2.c with 2131953226 at size 16. The body text that
                    // follows comes from action, which must be a v1.g_2.
                    val list = g0.x_2.a(g0.l_2.c, N0.b_2.m, composer, 0)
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
                    B0.d_2.W(composer, list, m1.j_2.g)
                    B0.d_2.W(composer, localMap, m1.j_2.f)
                    val setCompositeKeyHash = m1.j_2.j
                    if (composerImpl.O || composerImpl.K() != compositeKey) {
                        Ve.b_2.a0(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    B0.d_2.W(composer, materialized, m1.j_2.d)
                    val modifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    K3_2.b(A6_2.c(composer, 2131953226), modifier, 0L, r5_2.c(16), null, A1.m_2.f, null, 0L, null,
                            G1.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130516)
                    val bodySize = r5_2.c(16)
                    K3_2.c(action as v1.g_2, null, 0L, bodySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, null, composer, 3072, 0, 262134)
                    composerImpl.V(-1068489397)
                    // No ToggleRow is emitted when value is null. Otherwise the Boolean and
                    // onClick are passed to it unchanged.
                    val consent = value as Boolean?
                    if (consent != null) {
                        PelveVoComposables.ToggleRow(androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 0.0f, 16f, 1),
                                consent, onClick, composer, 6)
                    }
                    composerImpl.r(false)
                    composerImpl.r(true)
                }
                return Unit
            }
            else -> {
                val composer = rawComposer as B0.m_2
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as B0.t_2).z()) {
                    (composer as B0.t_2).P()
                } else {
                    val modifier = g0.f_2.k(androidx.compose.foundation.a_2.b(baseModifier, ColorPalette.background, U0.N_2.a))
                    val list = g0.x_2.a(g0.l_2.c, N0.b_2.m, composer, 0)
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
                    B0.d_2.W(composer, list, m1.j_2.g)
                    B0.d_2.W(composer, localMap, m1.j_2.f)
                    val setCompositeKeyHash = m1.j_2.j
                    if (composerImpl.O || composerImpl.K() != compositeKey) {
                        Ve.b_2.a0(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    B0.d_2.W(composer, materialized, m1.j_2.d)
                    val modifier1 = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    composerImpl.V(-1460949905)
                    // The text is built in pieces: a leading string, a middle string inside the
                    // link built by v1.k with "coupons", the style and the listener, and a
                    // trailing string. h() then produces the result.
                    val builder = v1.d_2()
                    builder.b(A6_2.c(composer, 2131953427))
                    composerImpl.V(-1460945830)
                    // The link style sets ColorPalette.linkText and G1.j_2.c, and every other
                    // argument is passed as a default-like value.
                    val text = text.style.L_2(text.style.E_2(ColorPalette.linkText, 0L, null, null, null, null, null, 0L, null, null,
                            null, 0L, G1.j_2.c, null, 61438), null, null, null)
                    composerImpl.V(155838959)
                    val onClick2 = action as Function0<Unit>
                    // Only the function in action is checked, so LinkListenerLambda(onClick2, 3)
                    // is built again only when that function changes.
                    val changed = composerImpl.g(onClick2)
                    var linkListener: Any? = composerImpl.K()
                    if (changed || linkListener === empty) {
                        linkListener = LinkListenerLambda(onClick2, 3)
                        composerImpl.f0(linkListener)
                    }
                    val listener = linkListener as v1.n_2
                    composerImpl.r(false)
                    // The index returned by e is passed to d in the finally block, so d runs even
                    // if reading the middle string throws.
                    val linkIndex = builder.e(v1.k("coupons", text, listener))
                    try {
                        builder.b(A6_2.c(composer, 2131953428))
                    } finally {
                        builder.d(linkIndex)
                    }
                    // This r(false) and the one after h() pair, in reverse order, with the V calls
                    // made before the style and before the builder.
                    composerImpl.r(false)
                    builder.b(A6_2.c(composer, 2131953429))
                    val annotated = builder.h()
                    composerImpl.r(false)
                    K3_2.c(annotated, modifier1, 0L, 0L, null, null, null, 0L, null, G1.i_2(3), 0L, 0, false, 0, 0, null,
                            null, null, composer, 48, 0, 261628)
                    // The button modifier is built from 1.0f and 20.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 20f)
                    composerImpl.V(-1460910231)
                    // Only onClick is checked. value must be a Boolean state, and it is captured
                    // in StateClickLambda(..., 5) at the moment that lambda is built.
                    val clickChanged = composerImpl.g(onClick)
                    var more: Any? = composerImpl.K()
                    if (clickChanged || more === empty) {
                        more = StateClickLambda(onClick, value as B0.m0_2<Boolean>, 5)
                        composerImpl.f0(more)
                    }
                    val onMore = more as Function0<Unit>
                    composerImpl.r(false)
                    // D4_2.a receives the modifier and the stored callback, with 6 and 0 as its
                    // first two arguments. The r(true) then pairs with the Z() of this column.
                    D4_2.a(6, 0, composer, buttonModifier, onMore)
                    composerImpl.r(true)
                }
                return Unit
            }
        }
    }
}
