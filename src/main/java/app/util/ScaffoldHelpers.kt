/*
 * Emits a layout node with a fixed measure policy, then runs the content lambda inside it. It sets
 * the measure policy, local map and modifier on the node, and writes the composite key hash only
 * when needed. toSharedFlow wraps a function like toCancellableFlow does, but with flag 1.
 */
package app.util

import app.ui.layout.LayoutRestarter

fun ProvideLayoutScaffold(changed: Int, composer: B0.m_2, content: J0.b_2, modifier: N0.r_2) {
    val composerImpl = composer as B0.t_2
    composerImpl.X(-2105228848)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 32 else 16)
    }
    // 18 equals 2|16: both modifier and content report unchanged and the low bit is clear.
    if ((dirty and 0x13) == 18 && composerImpl.z()) {
        composerImpl.P()
    } else {
        val measurePolicy = t0.I_2.a
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = N0.a_2.d(composerImpl, modifier)
        val nodeFactory = m1.j_2.b
        // changed flags handed on to the content lambda
        val contentFlags = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
        composerImpl.Z()
        // While inserting, O is true and a new node is created from nodeFactory; otherwise the
        // existing node is reused.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        B0.d_2.W(composerImpl, measurePolicy, m1.j_2.g)
        B0.d_2.W(composerImpl, localMap, m1.j_2.f)
        val setCompositeKeyHash = m1.j_2.j
        // The hash is written only on insert or when the stored value differs, which avoids
        // redundant updates.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            Ve.b_2.a0(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        B0.d_2.W(composerImpl, materializedModifier, m1.j_2.d)
        // If content changed, dirty holds 0x20; (0x20 shr 3) and 0xe gives 4, which travels
        // through contentFlags (0x106) and comes back out as 4, the changed flag.
        com.google.android.gms.internal.measurement.J2_2.K((contentFlags shr 6) and 0xe, content, composerImpl, true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = LayoutRestarter(modifier, content, changed, 1)
    }
}

fun toSharedFlow(function: Function2<Any?, Any?, Any?>?): Ad.T_2 =
    Ad.T_2(Of.m_2(kotlin.coroutines.j_2.a, function, 1), 1)
