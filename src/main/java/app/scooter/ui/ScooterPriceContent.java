/*
 * Content body that assembles a full k3_2 color set, an optional scale and a remembered callback,
 * then passes them with checked and enabled to androidx.compose.material3.a_2.a. Enabled colors
 * come from fixed values or from theme lookups via E0_2.d, and each disabled color is built in two
 * steps: v_2.b combines a G_2 value with a themed color, then N_2.m combines the result with the p
 * field of the B0_2 read through composerImpl.l. The callback is rebuilt only when onCheckedChange
 * changes or nothing is stored yet. The whole body is skipped, with P() called, when the low two
 * bits of changed equal 2 and z() returns true.
 */
package app.scooter.ui;

import A0.G_2;

import B0.j1;
import B0.l_2;
import B0.m_2;
import B0.t_2;

import N0.o_2;
import N0.r_2;

import U0.N_2;
import U0.v_2;

import app.promotion.CallbackAdapter;
import app.theme.ColorPalette;

import x0.B0_2;
import x0.E0_2;
import x0.k3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScooterPriceContent implements Function2 {
    /**
     * When true the modifier is scaled by 0.7 on both axes; when false no scaling is added.
     */
    public final boolean scaledDown;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final boolean enabled;

    public ScooterPriceContent(boolean scaledDown, boolean checked, Function1 onCheckedChange, boolean enabled) {
        this.scaledDown = scaledDown;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        m_2 composer = (m_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        t_2 composerImpl = (t_2) composer;
        // Example: changed 6 masks to 2 and may skip; changed 0 masks to 0 and always builds the
        // content.
        if ((changed & 3) != 2 || !composerImpl.z()) {
            // The unchecked thumb and track use fixed values rather than theme lookups, so they
            // stay the same in every theme.
            long uncheckedThumbColor = v_2.c;
            long uncheckedTrackColor = ColorPalette.switchTrackColor;
            long checkedThumbColor = E0_2.d(G_2.o, composer);
            long checkedTrackColor = E0_2.d(G_2.r, composer);
            long borderColor = v_2.f;
            long checkedIconColor = E0_2.d(G_2.q, composer);
            long uncheckedIconColor = E0_2.d(G_2.y, composer);
            long disabledCheckedThumbBase = E0_2.d(G_2.a, composer);
            long disabledCheckedThumbTinted = v_2.b(G_2.b, disabledCheckedThumbBase);
            // Every disabled color below reads p from this same B0_2 value, so a change to it
            // shifts all disabled colors together.
            j1 colorSchemeLocal = E0_2.a;
            long disabledCheckedThumbColor = N_2.m(disabledCheckedThumbTinted, ((B0_2) composerImpl.l(colorSchemeLocal)).p);
            long disabledCheckedTrackTinted = v_2.b(G_2.f, E0_2.d(G_2.e, composer));
            long checkedTrackSurface = ((B0_2) composerImpl.l(colorSchemeLocal)).p;
            long disabledCheckedTrackColor = N_2.m(disabledCheckedTrackTinted, checkedTrackSurface);
            long disabledCheckedIconTinted = v_2.b(G_2.d, E0_2.d(G_2.c, composer));
            long checkedIconSurface = ((B0_2) composerImpl.l(colorSchemeLocal)).p;
            long disabledCheckedIconColor = N_2.m(disabledCheckedIconTinted, checkedIconSurface);
            long disabledUncheckedThumbTinted = v_2.b(G_2.h, E0_2.d(G_2.g, composer));
            long uncheckedThumbSurface = ((B0_2) composerImpl.l(colorSchemeLocal)).p;
            long disabledUncheckedThumbColor = N_2.m(disabledUncheckedThumbTinted, uncheckedThumbSurface);
            long disabledUncheckedTrackTinted = v_2.b(G_2.f, E0_2.d(G_2.k, composer));
            long uncheckedTrackSurface = ((B0_2) composerImpl.l(colorSchemeLocal)).p;
            long disabledUncheckedTrackColor = N_2.m(disabledUncheckedTrackTinted, uncheckedTrackSurface);
            // G_2.f is reused here, as for the checked and unchecked disabled track colors, so
            // those three share one first argument to v_2.b.
            long disabledUncheckedBorderTinted = v_2.b(G_2.f, E0_2.d(G_2.l, composer));
            long uncheckedBorderSurface = ((B0_2) composerImpl.l(colorSchemeLocal)).p;
            long disabledUncheckedBorderColor = N_2.m(disabledUncheckedBorderTinted, uncheckedBorderSurface);
            long disabledUncheckedIconTinted = v_2.b(G_2.j, E0_2.d(G_2.i, composer));
            long uncheckedIconSurface = ((B0_2) composerImpl.l(colorSchemeLocal)).p;
            // The sixteen colors are positional; v_2.c and borderColor each fill two slots, so
            // reordering or dropping one silently shifts the rest.
            k3_2 switchColors = new k3_2(checkedThumbColor, checkedTrackColor, borderColor, checkedIconColor, uncheckedThumbColor, uncheckedTrackColor, uncheckedThumbColor, uncheckedIconColor, disabledCheckedThumbColor, disabledCheckedTrackColor, borderColor, disabledCheckedIconColor, disabledUncheckedThumbColor, disabledUncheckedTrackColor, disabledUncheckedBorderColor, N_2.m(disabledUncheckedIconTinted, uncheckedIconSurface));
            r_2 modifier = androidx.compose.foundation.layout.c_2.d(o_2.a, 0);
            // Example: scaledDown true keeps 0.7; false resets scale to 1.0.
            float scale = 0.7f;
            if (!this.scaledDown) {
                scale = 1.0f;
            }
            // Only a scale other than 1.0 wraps the modifier in
            // androidx.compose.ui.graphics.a_2.b, so the full-size case keeps the plain modifier.
            if (scale == 1.0f && scale == 1.0f) {
            } else {
                modifier = androidx.compose.ui.graphics.a_2.b(modifier, scale, scale, 0.0f, 0.0f, 0.0f, null, false, 131068);
            }
            // V here and r(false) after the callback bracket the remembered block and must stay
            // paired.
            composerImpl.V(-678253984);
            Function1 onCheckedChange = this.onCheckedChange;
            boolean callbackChanged = composerImpl.g(onCheckedChange);
            Object remembered = composerImpl.K();
            // A new CallbackAdapter is made only when g reports for onCheckedChange or K returns
            // the l_2.a marker; otherwise the object returned by K is reused across runs.
            if (callbackChanged || remembered == l_2.a) {
                remembered = new CallbackAdapter(2, onCheckedChange);
                composerImpl.f0(remembered);
            }
            Function1 callback = (Function1) remembered;
            composerImpl.r(false);
            // The adapted callback, not onCheckedChange itself, is passed, so calls go through the
            // CallbackAdapter built with 2.
            androidx.compose.material3.a_2.a(this.checked, callback, modifier, null, this.enabled, switchColors, null, composerImpl, 0);
        } else {
            composerImpl.P();
        }
        return Unit.INSTANCE;
    }
}
