/*
 * Forwards six stored values to r0_2.a in a fixed order: enabled, onValueChange, modifier, active,
 * colors and shape, followed by the composer and two zero flags. The call happens only when the
 * guard in invoke lets it through. Otherwise the composer's P() is called and nothing is
 * forwarded.
 */
package app.ui.components;

import B0.m_2;
import B0.t_2;

import N0.r_2;

import f0.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import x0.o0_2;
import x0.r0_2;

public final class ScaffoldLambda2 implements Function2 {
    public final l_2 shape;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final r_2 modifier;
    public final boolean active;
    public final o0_2 colors;

    /**
     * The parameters take colors before shape, which is the order used when the call to r0_2.a
     * forwards them.
     */
    public ScaffoldLambda2(boolean enabled, Function1 onValueChange, r_2 modifier, boolean active, o0_2 colors, l_2 shape) {
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.active = active;
        this.shape = shape;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        m_2 composer = (m_2) composerObject;
        // The call is made unless the low two bits of the change value equal 2 and z() is also
        // true. For example, 1 always forwards, while 2 or 6 leave the outcome to z().
        if ((((Number) changedObject).intValue() & 3) != 2 || !((t_2) composer).z()) {
            // Both trailing flags are passed as 0 on every call, whatever change value invoke
            // received.
            r0_2.a(this.enabled, this.onValueChange, this.modifier, this.active, this.colors, this.shape, composer, 0, 0);
        } else {
            ((t_2) composer).P();
        }
        return Unit.INSTANCE;
    }
}
